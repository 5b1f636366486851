package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel

// Conversions between the account-info protocol models and the host's account-info types.

fun fromModel(model: JbaServiceConfigurationModel): JBAccountInfoService.JbaServiceConfiguration =
  JBAccountInfoService.JbaServiceConfiguration(model.accountUrl)

fun fromModel(model: JbaUserModel): JBAccountInfoService.JBAData =
  JBAccountInfoService.JBAData(model.id, model.loginName, model.email, model.presentableName)

fun fromModel(model: LoginResultModel): JBAccountInfoService.LoginResult {
  val user = model.user
  return if (user != null) JBAccountInfoService.LoginResult.LoginSuccessful(fromModel(user))
  else JBAccountInfoService.LoginResult.LoginFailed(model.errorMessage ?: "")
}

fun fromModel(model: LicenseListResultModel): JBAccountInfoService.LicenseListResult {
  val licenses = model.licenses
  return when {
    model.loginRequired -> JBAccountInfoService.LicenseListResult.LoginRequired
    licenses != null -> JBAccountInfoService.LicenseListResult.LicenseList(licenses.map { JBAccountInfoService.JbaLicense(it.licenseId, it.productCode) })
    else -> JBAccountInfoService.LicenseListResult.RequestFailed(model.errorMessage ?: "")
  }
}

fun fromModel(model: AgreementAcceptanceResultModel): JBAccountInfoService.AgreementAcceptanceResult =
  if (model.accepted) JBAccountInfoService.AgreementAcceptanceResult.Success
  else JBAccountInfoService.AgreementAcceptanceResult.Failure(model.errorMessage ?: "")

fun JBAccountInfoService.LoginMode.toModel(): LoginModeModel = when (this) {
  JBAccountInfoService.LoginMode.AUTO -> LoginModeModel.AUTO
  JBAccountInfoService.LoginMode.WEB -> LoginModeModel.WEB
  JBAccountInfoService.LoginMode.TOKEN -> LoginModeModel.TOKEN
}
