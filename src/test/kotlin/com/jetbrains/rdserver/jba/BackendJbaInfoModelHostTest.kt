package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.ui.JBAccountInfoService
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaAuthDataModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.Backend
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendJbaInfoModelHostTest {
  // The client answers licence questions from its account service (the stand-in holds no licence and refuses trials).
  private fun LicenseListResult.toModel() = when (this) {
    is LicenseListResult.LicenseList -> LicenseListResultModel(emptyList(), false, null)
    LicenseListResult.LoginRequired -> LicenseListResultModel(null, true, null)
    is LicenseListResult.RequestFailed -> LicenseListResultModel(null, false, errorMessage)
  }

  @Test
  fun `calls reach the client's model and its answers come back converted`() = runBlocking {
    val session = Backend.session("client")
    val model = session.protocol.jbaInfoModel
    val asked = mutableListOf<String>()
    val account = JBAccountInfoService.getInstance()
    model.getAvailableLicenses.set { p -> asked += "licences ${p.productCode}"; account.getAvailableLicenses(p.productCode).toModel() }
    model.issueTrialLicense.set { p -> asked += "trial ${p.productCode} ${p.consentOptions}"; account.issueTrialLicense(p.productCode, p.consentOptions).toModel() }
    model.performLogin.set { p -> asked += "login ${p.mode} ${p.providerId}"; LoginResultModel(JbaUserModel("u1", "jdoe", null, "J. Doe"), null) }
    model.recordAgreementAcceptance.set { p -> asked += "agreement ${p.documentName} ${p.acceptedVersion}"; AgreementAcceptanceResultModel(false, "offline") }

    val host = BackendJbaInfoModelHost.getInstance(session)
    assertTrue(host.getAvailableLicenses("XX") is LicenseListResult.LoginRequired)
    assertEquals("refused", (host.issueTrialLicense("XX", listOf("usage")) as LicenseListResult.RequestFailed).errorMessage)
    val login = host.performLogin(JBAccountInfoService.LoginMode.WEB, "idp") as JBAccountInfoService.LoginResult.LoginSuccessful
    assertEquals("jdoe", login.jbaUser.loginName)
    val agreement = host.recordAgreementAcceptance("XX", "eua", Version(2, 1)) as JBAccountInfoService.AgreementAcceptanceResult.Failure
    assertEquals("offline", agreement.errorMessage)
    assertEquals(listOf("licences XX", "trial XX [usage]", "login WEB idp", "agreement eua 2.1"), asked)

    model.jbaAuthData.set(JbaAuthDataModel(JbaUserModel("u1", "jdoe", null, null), "token"))
    assertEquals("jdoe", host.userData.value?.loginName)
    assertEquals("token", host.idToken.value)
  }
}
