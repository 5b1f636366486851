// Stand-in for the host platform: account-info service types; the stand-in service holds no licence.
package com.intellij.ui

interface JBAccountInfoService {
  class JbaServiceConfiguration(val accountUrl: String) {
    var apiUrl: String? = null
      private set
    var oauthUrl: String? = null
      private set
    var oauthProviders: List<JbaOAuthProvider> = emptyList()
      private set

    constructor(accountUrl: String, apiUrl: String?, oauthUrl: String?, oauthProviders: List<JbaOAuthProvider>) : this(accountUrl) {
      this.apiUrl = apiUrl
      this.oauthUrl = oauthUrl
      this.oauthProviders = oauthProviders
    }
  }

  class JbaOAuthProvider(val name: String, val code: String, val authUrl: String, val tokenUrl: String)

  enum class LicenseKind { TRIAL, FREE, STANDARD }

  enum class LicenseeType { COMPANY, STUDENT, INDIVIDUAL, CLASSROOM, OPENSOURCE, UNKNOWN }

  interface AuthStateListener {
    fun authStateChanged(newAuthData: JBAData?)

    companion object {
      @JvmField
      val TOPIC: com.intellij.util.messages.Topic<AuthStateListener> =
        com.intellij.util.messages.Topic("account auth state", AuthStateListener::class.java)
    }
  }
  class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
  enum class LoginMode { AUTO, WEB, TOKEN }

  sealed class LoginResult {
    class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    class LoginFailed(val errorMessage: String) : LoginResult()
  }

  class JbaLicense(val licenseId: String, val productCode: String) {
    var kind: LicenseKind = LicenseKind.STANDARD
      private set
    var licenseeType: LicenseeType = LicenseeType.UNKNOWN
      private set
    var licensee: String? = null
      private set
    var expiresAt: java.time.Instant? = null
      private set

    constructor(licenseId: String, productCode: String, kind: LicenseKind, licenseeType: LicenseeType, licensee: String?,
                expiresAt: java.time.Instant) : this(licenseId, productCode) {
      this.kind = kind
      this.licenseeType = licenseeType
      this.licensee = licensee
      this.expiresAt = expiresAt
    }
  }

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
