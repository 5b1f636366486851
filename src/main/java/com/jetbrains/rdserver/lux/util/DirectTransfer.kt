package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import javax.swing.JComponent

// Sends a Swing component to the client as it is drawn (Lux context); rdComponent gives its data context.
fun createDirectTransferComponent(lifetime: Lifetime, session: ClientAppSession, component: Component, rdComponent: JComponent? = null): BeControl =
  component.toBeModel(TrackOptions(session, conversionContext = BeConversionContext.LUX), lifetime).also { control ->
    if (rdComponent != null) control.dataId.set(rdComponent)
  }
