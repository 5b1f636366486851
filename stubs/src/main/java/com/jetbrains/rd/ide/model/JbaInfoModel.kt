// Stand-in for the host platform: generated rd models of the account-info exchange.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class JbaServiceConfigurationModel(val accountUrl: String)
class JbaUserModel(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
class JbaAuthDataModel(val jbaUser: JbaUserModel?, val idToken: String?)
enum class LoginModeModel { AUTO, WEB, TOKEN }
class LoginParams(val mode: LoginModeModel, val providerId: String?)
class LoginResultModel(val user: JbaUserModel?, val errorMessage: String?)
class GetLicensesParams(val productCode: String)
class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)
class RecordAgreementAcceptanceParams(val productCode: String, val documentName: String, val acceptedVersion: String)
class JbaLicenseModel(val licenseId: String, val productCode: String)
class LicenseListResultModel(val licenses: List<JbaLicenseModel>?, val loginRequired: Boolean, val errorMessage: String?)
class AgreementAcceptanceResultModel(val accepted: Boolean, val errorMessage: String?)

class JbaInfoModel {
  val getServiceConfiguration = RdCall<Unit, JbaServiceConfigurationModel>()
  val jbaAuthData: IProperty<JbaAuthDataModel?> = Property(null)
  val performLogin = RdCall<LoginParams, LoginResultModel>()
  val getAvailableLicenses = RdCall<GetLicensesParams, LicenseListResultModel>()
  val issueTrialLicense = RdCall<IssueTrialLicenseParams, LicenseListResultModel>()
  val recordAgreementAcceptance = RdCall<RecordAgreementAcceptanceParams, AgreementAcceptanceResultModel>()
}

val IProtocol.jbaInfoModel: JbaInfoModel
  get() = getOrCreateExtension(JbaInfoModel::class.java) { JbaInfoModel() }
