/*
 * Shows a settings page whose UI comes from the remote side as a local entry in the settings
 * dialog, with a loading panel standing in until the content arrives. createComponent builds the
 * loading panel and registers a ConfigurableModel in the session's configurablesModels under the
 * configurable's id. When the panel, or the top panel, is first shown, requestContent and
 * requestTopComponent publish request models, and one-shot subscriptions put the received views
 * into place. isModified, apply and reset are forwarded as signals on that model. One lifetime,
 * nested in the settings manager and ended by disposeUIResources, owns every subscription; a
 * direct-transfer cache decides when loaded views may be torn down and later requested again.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import org.jetbrains.annotations.Contract

/**
 * Most interface methods read straight from configurableInfo. The id and parent id can be replaced
 * locally, and the marker text is held only on this object.
 */
internal open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable,
    Weighted,
    Configurable.TopComponentProvider,
    Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    Configurable.NoScroll,
    Configurable.NoMargin,
    SearchableConfigurable,
    RemoteConfigurableMarker {

    /**
     * Holds the decoded-string table, its lazy cache and the logger that all instances share.
     */
    companion object {
        // Two packed segments of length-prefixed entries, each decoded with its own XOR key
        private val encryptedStrings: Array<String?> = arrayOfNulls<String>(26).also { table ->
            var count = 0
            // Each triple gives the packed text, the length of its first entry and the key for
            // that segment; count carries over between segments, so entries from both fill one
            // table in order.
            for ((blob, firstLength, segmentKey) in listOf(Triple("", 15, 97), Triple("", 8, 82))) {
                var length = firstLength
                var offset = -1
                // Offset starts at -1 so the increment at the top of the loop lands on 0 for the
                // first entry, which has no length prefix. Every later entry is preceded by one
                // char that holds its length, and the increment steps over that char.
                while (true) {
                    offset++
                    val chars = blob.substring(offset, offset + length).toCharArray()
                    for (position in chars.indices) {
                        // Each char is XORed with the segment key combined with a per-position key
                        // that repeats every seven positions.
                        chars[position] = (chars[position].code xor (segmentKey xor segmentCycleKey(position))).toChar()
                    }
                    table[count++] = String(chars).intern()
                    offset += length
                    if (offset >= blob.length) break
                    // The char just after an entry holds the length of the next entry; reaching
                    // the end of the text ends the segment.
                    length = blob[offset].code
                }
            }
        }

        /**
         * Parallel to encryptedStrings and filled one slot at a time by decryptString, so each
         * entry is decoded at most once per cached value.
         */
        private val decryptedStrings = arrayOfNulls<String>(26)

        private val LOG = logger<ThinClientRemoteConfigurable>()

        /**
         * Depends only on position modulo 7, so positions 0, 7 and 14 share one value.
         */
        private fun segmentCycleKey(position: Int): Int = when (position % 7) {
            0 -> 82
            1 -> 38
            2 -> 35
            3 -> 47
            4 -> 16
            5 -> 108
            else -> 125
        }

        /**
         * Called with a value already masked to 0..255; inputs 0 to 254 have their own branch and
         * 255 falls to else.
         */
        private fun stringKeyShift(value: Int): Int = when (value) {
            0 -> 41
            1 -> 149
            2 -> 64
            3 -> 209
            4 -> 51
            5 -> 20
            6 -> 81
            7 -> 127
            8 -> 164
            9 -> 181
            10 -> 116
            11 -> 19
            12 -> 126
            13 -> 17
            14 -> 202
            15 -> 112
            16 -> 106
            17 -> 108
            18 -> 228
            19 -> 9
            20 -> 133
            21 -> 207
            22 -> 99
            23 -> 24
            24 -> 62
            25 -> 231
            26 -> 249
            27 -> 150
            28 -> 57
            29 -> 130
            30 -> 237
            31 -> 93
            32 -> 241
            33 -> 154
            34 -> 229
            35 -> 184
            36 -> 13
            37 -> 195
            38 -> 115
            39 -> 255
            40 -> 26
            41 -> 155
            42 -> 27
            43 -> 223
            44 -> 157
            45 -> 183
            46 -> 144
            47 -> 59
            48 -> 247
            49 -> 0
            50 -> 250
            51 -> 125
            52 -> 102
            53 -> 169
            54 -> 217
            55 -> 111
            56 -> 109
            57 -> 118
            58 -> 113
            59 -> 198
            60 -> 232
            61 -> 69
            62 -> 252
            63 -> 214
            64 -> 146
            65 -> 66
            66 -> 78
            67 -> 54
            68 -> 222
            69 -> 208
            70 -> 96
            71 -> 191
            72 -> 219
            73 -> 23
            74 -> 36
            75 -> 1
            76 -> 166
            77 -> 182
            78 -> 49
            79 -> 92
            80 -> 240
            81 -> 98
            82 -> 134
            83 -> 11
            84 -> 85
            85 -> 90
            86 -> 5
            87 -> 204
            88 -> 225
            89 -> 29
            90 -> 101
            91 -> 177
            92 -> 91
            93 -> 162
            94 -> 179
            95 -> 194
            96 -> 14
            97 -> 165
            98 -> 30
            99 -> 213
            100 -> 152
            101 -> 68
            102 -> 117
            103 -> 35
            104 -> 7
            105 -> 176
            106 -> 63
            107 -> 114
            108 -> 52
            109 -> 210
            110 -> 2
            111 -> 156
            112 -> 38
            113 -> 31
            114 -> 6
            115 -> 3
            116 -> 44
            117 -> 71
            118 -> 186
            119 -> 142
            120 -> 216
            121 -> 120
            122 -> 60
            123 -> 151
            124 -> 218
            125 -> 170
            126 -> 12
            127 -> 190
            128 -> 47
            129 -> 171
            130 -> 147
            131 -> 137
            132 -> 192
            133 -> 188
            134 -> 132
            135 -> 128
            136 -> 254
            137 -> 246
            138 -> 242
            139 -> 163
            140 -> 199
            141 -> 203
            142 -> 197
            143 -> 25
            144 -> 138
            145 -> 212
            146 -> 45
            147 -> 200
            148 -> 140
            149 -> 235
            150 -> 53
            151 -> 10
            152 -> 168
            153 -> 58
            154 -> 189
            155 -> 159
            156 -> 95
            157 -> 105
            158 -> 123
            159 -> 70
            160 -> 40
            161 -> 72
            162 -> 153
            163 -> 220
            164 -> 76
            165 -> 43
            166 -> 174
            167 -> 56
            168 -> 205
            169 -> 37
            170 -> 21
            171 -> 131
            172 -> 227
            173 -> 244
            174 -> 86
            175 -> 185
            176 -> 83
            177 -> 84
            178 -> 248
            179 -> 87
            180 -> 172
            181 -> 48
            182 -> 97
            183 -> 110
            184 -> 143
            185 -> 77
            186 -> 121
            187 -> 122
            188 -> 251
            189 -> 65
            190 -> 139
            191 -> 22
            192 -> 103
            193 -> 238
            194 -> 67
            195 -> 18
            196 -> 75
            197 -> 129
            198 -> 178
            199 -> 245
            200 -> 236
            201 -> 89
            202 -> 100
            203 -> 28
            204 -> 42
            205 -> 193
            206 -> 73
            207 -> 55
            208 -> 80
            209 -> 4
            210 -> 34
            211 -> 196
            212 -> 141
            213 -> 104
            214 -> 158
            215 -> 253
            216 -> 173
            217 -> 50
            218 -> 211
            219 -> 46
            220 -> 206
            221 -> 61
            222 -> 187
            223 -> 74
            224 -> 234
            225 -> 161
            226 -> 8
            227 -> 82
            228 -> 224
            229 -> 15
            230 -> 33
            231 -> 201
            232 -> 94
            233 -> 124
            234 -> 145
            235 -> 32
            236 -> 233
            237 -> 230
            238 -> 221
            239 -> 180
            240 -> 239
            241 -> 243
            242 -> 136
            243 -> 39
            244 -> 160
            245 -> 119
            246 -> 167
            247 -> 226
            248 -> 79
            249 -> 107
            250 -> 135
            251 -> 16
            252 -> 215
            253 -> 88
            254 -> 148
            else -> 175
        }

        // Decodes one table entry on first use and caches it
        private fun decryptString(key: Int, mixKey: Int, seed: Int): String {
            // The slot comes from key, seed and a fixed constant XORed together and masked to 16
            // bits; callers must land inside the 26-entry table.
            val index = (key xor seed xor 0xffffccf8.toInt()) and 0xffff
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The first char's low byte selects the shift, and that char is then decoded along
            // with the rest.
            val shift = stringKeyShift(chars[0].code and 0xff)
            val mixed = mixKey xor seed
            // The low byte of mixKey xor seed minus the shift, wrapped back into 0..255. For
            // example, a low byte of 10 and a shift of 40 give -30, which becomes 226.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            // Same as evenKey but taken from the second byte, bits 8 to 15.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate running keys. After each char, its key is
            // rotated right by three within a byte and XORed with the decoded char, so every later
            // char in that lane depends on the ones before it. For example, a key of 1 rotates to
            // 32 before the XOR.
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
                }
                else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            val decrypted = String(chars).intern()
            // Cached interned, so repeated calls for the same slot return the same instance.
            decryptedStrings[index] = decrypted
            return decrypted
        }
    }

    /**
     * Nested under the settings manager of this session, so it ends either with that manager or
     * when disposeUIResources terminates it. It is created once per instance, and every
     * subscription and disposable below is bound to it.
     */
    private val mySwingComponentLifetimeDefinition: LifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
    private val mySwingComponentLifetime: Lifetime get() = mySwingComponentLifetimeDefinition.lifetime
    /**
     * Set by createComponent. requestContent and requestTopComponent throw IllegalStateException
     * while it is still null.
     */
    private var myConfigurableModel: ConfigurableModel? = null
    private var myLoadingPanel: JBLoadingPanel? = null

    /**
     * The view currently shown inside the loading panel. disposeContentComponentIfPossible uses it
     * to find what to remove.
     */
    internal var myLoadingPanelContent: JComponent? = null
    /**
     * Kept up to date by the loading panel's ancestor listener. While true, the content is never
     * disposed.
     */
    internal var isLoadingPanelVisible: Boolean = false
    internal var myTopComponent: JComponent? = null

    /**
     * Created on first access, and only if isAvailable is true at that moment; otherwise it stays
     * null, and getCenterComponent and the top-component handler throw.
     */
    private val myTopComponentPanel: JPanel? by lazy {
        if (isAvailable()) {
            JPanel(BorderLayout())
        }
        else {
            null
        }
    }
    /**
     * Tracks whether the top panel is in a shown hierarchy, and blocks disposal of the top
     * component while true.
     */
    private var isTopComponentPanelVisible = false

    /**
     * Linking needs both the local controller from getCenterComponent and the remote controller
     * model from the protocol; they can arrive in either order. The flag stops a second set of
     * subscriptions. It is cleared when the lifetime ends or the top component is disposed.
     */
    private var localTopComponentController: Configurable.TopComponentController? = null
    private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
    private var isRemoteTopComponentControllerLinked: Boolean = false

    private var overriddenId: String? = null
    private var overriddenParentId: String? = null
    /**
     * Fetched per project from the manager. While a view is in this cache, the dispose methods
     * below leave it alone.
     */
    internal val directTransferComponentsCache = ThinClientRemoteSettingsManager
        .getInstance(session)
        .getDirectTransferComponentsCache(getProject())

    private var markerText: String? = null

    init {
        // Removes this instance's views from the shared cache and clears the link flag, so nothing
        // registered here outlives the lifetime.
        mySwingComponentLifetime.onTermination {
            LOG.trace(decryptString(-2000783550 + 47939, -2000783550 + 58228, 182389374579L.toInt()) + getId())
            myLoadingPanelContent?.let { component -> directTransferComponentsCache.remove(component) }
            myTopComponent?.let { component -> directTransferComponentsCache.remove(component) }
            isRemoteTopComponentControllerLinked = false
        }
    }

    fun overrideId(newId: String) {
        overriddenId = newId
    }

    fun overrideParentId(newParentId: String) {
        overriddenParentId = newParentId
    }

    /**
     * A local override wins. The protocol registrations in createComponent still use
     * configurableInfo.id.
     */
    override fun getId(): String {
        return overriddenId ?: configurableInfo.id
    }

    /**
     * Returns the loading panel at once; the real content is filled in later by requestContent
     * once the panel is shown.
     */
    override fun createComponent(): JComponent? {
        // Allows protocol traffic to be pumped under the current modality, so replies can be
        // handled while the settings dialog is open.
        IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

        // Its disposable is nested in the component lifetime, so the panel is disposed when that
        // lifetime ends.
        val loadingPanel = JBLoadingPanel(
            BorderLayout(),
            mySwingComponentLifetime.createNestedDisposable(),
        )
        loadingPanel.name = decryptString(523624650 - 33578, -523624650 + 30201, 18583799894365L.toInt())

        this.myLoadingPanel = loadingPanel
        // Stays in the loading state until setLoadedContent receives a view.
        loadingPanel.startLoading()
        // Content is requested only when the panel gains an ancestor. Repeated additions do
        // nothing while a request is outstanding, because requestContent returns early.
        loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
            override fun ancestorAdded(event: AncestorEvent?) {
                isLoadingPanelVisible = true
                requestContent()
                if (isAvailable()) {
                    requestTopComponent()
                }
            }

            override fun ancestorRemoved(event: AncestorEvent?) {
                // Clearing this lets a later cache callback dispose the content.
                isLoadingPanelVisible = false
            }
        })

        if (isAvailable()) {
            // The top panel's visibility is tracked separately, because it is shown outside the
            // loading panel.
            myTopComponentPanel?.addAncestorListener(object : AncestorListenerAdapter() {
                override fun ancestorAdded(event: AncestorEvent?) {
                    isTopComponentPanelVisible = true
                }

                override fun ancestorRemoved(event: AncestorEvent?) {
                    isTopComponentPanelVisible = false
                }
            })
        }

        val configurableModel = ConfigurableModel(configurableInfo.id)
        // Every change to the remote modified flag asks the settings editor, through
        // ExternalUpdateRequest, to re-check this configurable.
        configurableModel.isModified.advise(mySwingComponentLifetime) {
            ApplicationManager.getApplication().messageBus
                .syncPublisher(ExternalUpdateRequest.TOPIC)
                .requestUpdate(this)
        }

        this.myConfigurableModel = configurableModel
        // Registers the model with the settings session under configurableInfo.id, tied to the
        // component lifetime.
        settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)

        return loadingPanel
    }

    internal fun requestContent() {
        val model = myConfigurableModel ?: throw IllegalStateException()
        // A non-null value means a request is already out or content is loaded.
        // disposeContentComponentIfPossible sets it back to null, so the next time the panel is
        // shown it requests again.
        if (model.contentComponent.value != null) return

        val configurableComponent = ConfigurableComponent()
        // Subscribed before the request is published at the end; only the first content value is
        // used.
        configurableComponent.content.adviseOnce(mySwingComponentLifetime) { contentModel ->
            val value = when (contentModel) {
                is BeControlConfigurableComponentContent -> contentModel.beControl.getView(mySwingComponentLifetime)
                is EmptyConfigurableComponentContent -> createDefaultContent()
                else -> throw IllegalStateException(
                    decryptString(793366710 - 36158, 793366710 - 24862, 120567528591249L.toInt()) + contentModel.javaClass)
            }

            LOG.trace(decryptString(793366710 - 36155, 793366710 - 50273, 120567528591249L.toInt()) + getId())
            // Places the view first in the cache, together with a callback the cache can use to
            // try disposing it later.
            directTransferComponentsCache.putAsFirst(value, this::disposeContentComponentIfPossible)
            val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
            loadingPanel.setLoadedContent(value)
        }

        // Publishing the component is what sends the request to the remote side.
        model.contentComponent.set(configurableComponent)
    }

    /**
     * Mirrors requestContent for the top component, with two independent one-shot subscriptions:
     * one for the view and one for the controller model. It is only called when isAvailable is
     * true.
     */
    internal fun requestTopComponent() {
        val model = myConfigurableModel ?: throw IllegalStateException()
        if (model.topComponentModel.value != null) return

        val topComponentModel = TopComponentModel()
        topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) { topComponent ->
            val view = topComponent.getView(mySwingComponentLifetime)
            myTopComponent = view
            LOG.trace(decryptString(-870435870 + 44866, -870435870 + 27866, 69420426801096L.toInt()) + getId())
            directTransferComponentsCache.putAsFirst(view, this::disposeTopComponentIfPossible)

            val panel = myTopComponentPanel
                ?: throw IllegalStateException(decryptString(-870435870 + 44867, -870435870 + 34311, 69420426801096L.toInt()))
            panel.add(view, decryptString(-870435870 + 44887, -870435870 + 28266, 69420426801096L.toInt()))
            panel.revalidate()
        }

        // The controller model may arrive before or after getCenterComponent supplies the local
        // controller, so linking is attempted from both places.
        topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
            this@ThinClientRemoteConfigurable.remoteTopComponentControllerModel = it
            tryToLinkRemoteTopComponentController()
        }

        model.topComponentModel.set(topComponentModel)
    }

    private fun JBLoadingPanel.setLoadedContent(component: JComponent) {
        // Leaves the loading state before adding the view, and records the view so the dispose
        // path can find it.
        stopLoading()
        myLoadingPanelContent = component
        add(component, decryptString(885771060 + 20080, -885771060 - 31126, 120275378361690L.toInt()))
        component.revalidate()
    }

    /**
     * Takes the view back out of the content panel and returns to the loading state, so a later
     * show displays progress until new content arrives.
     */
    private fun JBLoadingPanel.removeLoadedContent() {
        myLoadingPanelContent?.let { component ->
            myLoadingPanel?.contentPanel?.remove(component)
        }
        myLoadingPanelContent = null
        startLoading()
    }

    /**
     * Produces one of two layouts. With no children, it shows a centered label with an 800 by 600
     * preferred size. With children, it shows a description header over a vertical list of links,
     * wrapped in a scroll pane that never scrolls horizontally.
     */
    private fun createDefaultContent(): JComponent {
        val content = BorderLayoutPanel()
        content.border = JBUI.Borders.empty(11, 16, 16, 16)

        val children = configurableInfo.children
        // Covers both a null and an empty child list.
        if (children.isNullOrEmpty()) {
            val label = JLabel(IdeBundle.message(decryptString(-223474350 + 27927, -223474350 + 11929, 75239460550294L.toInt())),
                               SwingConstants.CENTER)
            content.add(decryptString(-223474350 + 27925, -223474350 + 11712, 75239460550294L.toInt()), label)
            content.preferredSize = JBUI.size(800, 600)
            return content
        }

        // Falls back to the display name when there is no description.
        val description = configurableInfo.description ?: configurableInfo.displayName
        content.addToTop(JLabel(description))

        val panel = JPanel()
        panel.layout = BoxLayout(panel, BoxLayout.Y_AXIS)
        panel.add(Box.createVerticalStrut(10))
        content.add(panel, decryptString(-223474350 + 27925, -223474350 + 11712, 75239460550294L.toInt()))

        for (child in children) {
            // Entries that are not ConfigurableChild are skipped without notice.
            val configurableChild = child as? ConfigurableChild ?: continue

            // The target is looked up at click time. If no configurable has that id, a warning is
            // logged and nothing happens; nothing happens either when no SettingsEditor encloses
            // the content.
            ActionLink(configurableChild.displayName, ActionListener {
                val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper
                    .getInstance(session)
                    .getConfigurableFromId(getProject(), configurableChild.id)
                if (configurable == null) {
                    LOG.warn(decryptString(255586500 + 45427, -255717570 + 63934, 40844883357400L.toInt()) +
                             configurableChild.id +
                             decryptString(255586500 + 45428, -255586500 - 52010, 40844883357400L.toInt()))
                    return@ActionListener
                }

                // Walks up the component tree from the content to reach the enclosing settings
                // editor.
                val editor = ComponentUtil
                                 .getParentOfType(SettingsEditor::class.java, content)
                             ?: return@ActionListener
                editor.select(configurable)
            })
                .apply { border = JBUI.Borders.empty(1, 17, 3, 1) }
                .also { panel.add(it) }
        }

        val scrollPane: JScrollPane = ScrollPaneFactory.createScrollPane(content, true)
        scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
        return scrollPane
    }

    /**
     * Fires the check signal and then returns whatever modified value is held at that moment. It
     * returns false before createComponent. Later updates reach the editor through the isModified
     * subscription made in createComponent.
     */
    override fun isModified(): Boolean {
        myConfigurableModel?.checkIsModified?.fire()
        return myConfigurableModel?.isModified?.value ?: false
    }

    override fun apply() {
        // Does nothing before createComponent has created the model.
        myConfigurableModel?.apply?.fire(Unit)
    }

    override fun reset() {
        // Resets are sent only once remote content has actually arrived; before that there is
        // nothing to reset.
        val model = myConfigurableModel ?: return
        model.contentComponent.value // If it's not initialized, nothing to do
            ?.content
            ?.valueOrNull ?: return

        model.reset.fire(Unit)
    }

    override fun disposeUIResources() {
        // Ends every subscription, disposes the loading panel's disposable and runs the cleanup
        // registered in init.
        mySwingComponentLifetimeDefinition.terminate()
    }

    @Contract(pure = true)
    override fun getDisplayName(): @NlsContexts.ConfigurableName String {
        return configurableInfo.displayName
    }

    override fun getParentId(): String? {
        return overriddenParentId ?: configurableInfo.parentId
    }

    override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
        // A non-null child yields a wrapper around this object; null returns this unchanged.
        return if (configurable != null) ThinClientCompositeConfigurableWrapper(this, configurable) else this
    }

    /**
     * Decides whether a top panel exists and whether requestTopComponent runs at all.
     */
    override fun isAvailable(): Boolean {
        return configurableInfo.isTopComponentProvider
    }

    /**
     * Records the local controller and tries to link it. It throws if this configurable provides
     * no top component.
     */
    override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
        localTopComponentController = controller
        tryToLinkRemoteTopComponentController()
        return myTopComponentPanel ?: throw IllegalStateException()
    }

    /**
     * Proceeds only once both controllers are known. The flag is set before subscribing, so a
     * second call cannot subscribe twice.
     */
    private fun tryToLinkRemoteTopComponentController() {
        val localController = localTopComponentController ?: return
        val remoteController = remoteTopComponentControllerModel ?: return

        if (isRemoteTopComponentControllerLinked) return
        else isRemoteTopComponentControllerLinked = true

        remoteController.topLeftComponent.advise(mySwingComponentLifetime) { topLeftComponent ->
            localController.setLeftComponent(topLeftComponent?.getView(mySwingComponentLifetime))
        }

        remoteController.showProgress.advise(mySwingComponentLifetime) { localController.showProgress(it) }

        remoteController.showProject.advise(mySwingComponentLifetime) { localController.showProject(it) }
    }

    /**
     * Disposes content only when something is loaded, the cache no longer holds it and the panel
     * is hidden. Clearing the model slot lets the next ancestorAdded request fresh content.
     */
    internal fun disposeContentComponentIfPossible() {
        val content = myLoadingPanelContent ?: return
        if (directTransferComponentsCache.contains(content)) return
        if (isLoadingPanelVisible) return
        LOG.trace(decryptString(1435740780 + 17230, -1435740780 - 18897, 83698886910286L.toInt()) + getId())

        myLoadingPanel?.removeLoadedContent()
        myLoadingPanelContent = null
        myConfigurableModel?.contentComponent?.set(null)
    }

    /**
     * Same three guards as for content, applied to the top component. Resetting the link flag lets
     * the controller model from the next request be linked again.
     */
    internal fun disposeTopComponentIfPossible() {
        val topComponent = myTopComponent ?: return
        if (directTransferComponentsCache.contains(topComponent)) return
        if (isTopComponentPanelVisible) return
        LOG.trace(decryptString(-859950270 - 17475, -859950270 - 18718, 26749916291594L.toInt()) + getId())

        myTopComponent?.let { component -> myTopComponentPanel?.remove(component) }
        myTopComponent = null
        myConfigurableModel?.topComponentModel?.set(null)
        isRemoteTopComponentControllerLinked = false
    }

    override fun getWeight(): Int {
        return configurableInfo.weight
    }

    override fun isProjectLevel(): Boolean {
        // Project-level exactly when configurableInfo carries a project id.
        return configurableInfo.projectId != null
    }

    override fun getProject(): Project? {
        // Resolves the id to a project; the result is null when there is no project id.
        return configurableInfo.projectId?.toProject()
    }

    override fun getMarkerText(): String? {
        return markerText
    }

    override fun setMarkerText(text: String?) {
        this.markerText = text
    }
}
