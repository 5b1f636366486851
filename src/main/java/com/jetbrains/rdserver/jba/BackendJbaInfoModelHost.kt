/*
 * Forwards JetBrains Account requests from this backend session to the client through the session
 * protocol's jbaInfoModel. Each suspending method passes its arguments to a remote call, waits for
 * the reply with startSuspending, and converts the reply with fromModel. userData and idToken are
 * live views derived from the same jbaAuthData property.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {
  companion object {
    /**
     * Resolved as a service of the given session, so each ClientAppSession gets its own host.
     */
    fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service<BackendJbaInfoModelHost>()
  }

  /**
   * The getter reads session.protocol on every access instead of keeping a reference.
   */
  private val jbaInfoModel: JbaInfoModel
    get() = session.protocol.jbaInfoModel

  suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration {
    return fromModel(jbaInfoModel.getServiceConfiguration.startSuspending(Unit))
  }

  /**
   * Built when the host is created, so the protocol must already be reachable then; null auth data
   * or a missing user both yield null.
   */
  val userData: IPropertyView<JBAccountInfoService.JBAData?> = jbaInfoModel.jbaAuthData.map { it?.jbaUser?.let { user -> fromModel(user) } }

  /**
   * Follows jbaAuthData and is null whenever no auth data is present.
   */
  val idToken: IPropertyView<String?> = jbaInfoModel.jbaAuthData.map { it?.idToken }

  suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?): JBAccountInfoService.LoginResult {
    return fromModel(jbaInfoModel.performLogin.startSuspending(LoginParams(loginMode.toModel(), authProviderId)))
  }

  suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult {
    return fromModel(jbaInfoModel.getAvailableLicenses.startSuspending(GetLicensesParams(productCode)))
  }

  suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult {
    val params = IssueTrialLicenseParams(consentOptions, productCode)
    return fromModel(jbaInfoModel.issueTrialLicense.startSuspending(params))
  }

  suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: Version): JBAccountInfoService.AgreementAcceptanceResult {
    // The version goes over the wire as its toString form.
    val params = RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())
    return fromModel(jbaInfoModel.recordAgreementAcceptance.startSuspending(params))
  }

}
