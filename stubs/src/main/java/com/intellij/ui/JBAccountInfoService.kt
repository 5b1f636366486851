// Stand-in for the host platform: account-info service types; the stand-in service holds no licence.
package com.intellij.ui

interface JBAccountInfoService {
  class JbaServiceConfiguration(val accountUrl: String)
  class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
  enum class LoginMode { AUTO, WEB, TOKEN }

  sealed class LoginResult {
    class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    class LoginFailed(val errorMessage: String) : LoginResult()
  }

  class JbaLicense(val licenseId: String, val productCode: String)

  sealed class LicenseListResult {
    class LicenseList(val licenses: List<JbaLicense>) : LicenseListResult()
    object LoginRequired : LicenseListResult()
    class RequestFailed(val errorMessage: String) : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    class Failure(val errorMessage: String) : AgreementAcceptanceResult()
  }

  val userData: JBAData?
  fun getAvailableLicenses(productCode: String): LicenseListResult
  fun issueTrialLicense(productCode: String, consentOptions: List<String>): LicenseListResult

  companion object {
    // The stand-in account: nobody logged in, no licence, trials refused.
    @JvmStatic fun getInstance(): JBAccountInfoService = object : JBAccountInfoService {
      override val userData: JBAData? get() = null
      override fun getAvailableLicenses(productCode: String): LicenseListResult = LicenseListResult.LoginRequired
      override fun issueTrialLicense(productCode: String, consentOptions: List<String>): LicenseListResult =
        LicenseListResult.RequestFailed("refused")
    }
  }
}
