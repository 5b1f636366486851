// Stand-in for the host platform: reads the plug-in descriptor META-INF/plugin.xml (with its xi:include
// pieces) from the class path and keeps what it registers: services, extensions, actions (with the group
// each is declared in or added to), listeners.
package com.intellij.ide.plugins

import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

class ServiceSpec(val serviceInterface: String, val serviceImplementation: String)

class ExtensionSpec(val pointName: String, val attributes: Map<String, String>) {
  val implementation: String?
    get() = attributes["implementation"] ?: attributes["implementationClass"] ?: attributes["instance"]
      ?: attributes["serviceImplementation"] ?: attributes["class"]
}

class ActionSpec(val id: String, val className: String?, val isGroup: Boolean, val parentGroup: String?, val text: String?)

class ListenerSpec(val className: String, val topic: String)

class PluginXml(
  val id: String?,
  val applicationServices: List<ServiceSpec>,
  val projectServices: List<ServiceSpec>,
  val extensions: List<ExtensionSpec>,
  val actions: List<ActionSpec>,
  val applicationListeners: List<ListenerSpec>,
  val projectListeners: List<ListenerSpec>,
) {
  fun extensions(pointName: String): List<ExtensionSpec> = extensions.filter { it.pointName == pointName }

  companion object {
    const val PATH: String = "/META-INF/plugin.xml"

    @JvmStatic
    fun load(path: String = PATH): PluginXml {
      val appServices = mutableListOf<ServiceSpec>()
      val projectServices = mutableListOf<ServiceSpec>()
      val extensions = mutableListOf<ExtensionSpec>()
      val actions = mutableListOf<ActionSpec>()
      val appListeners = mutableListOf<ListenerSpec>()
      val projectListeners = mutableListOf<ListenerSpec>()
      var id: String? = null

      fun readActions(parent: Element, group: String?) {
        for (e in parent.childElements()) {
          when (e.tagName) {
            "action" -> actions += ActionSpec(e.getAttribute("id").ifEmpty { e.getAttribute("class") },
                                              e.getAttribute("class").ifEmpty { null }, false,
                                              group ?: e.childElements().firstOrNull { it.tagName == "add-to-group" }?.getAttribute("group-id"),
                                              e.getAttribute("text").ifEmpty { null })
            "group" -> {
              val groupId = e.getAttribute("id")
              actions += ActionSpec(groupId, e.getAttribute("class").ifEmpty { null }, true, group,
                                    e.getAttribute("text").ifEmpty { null })
              readActions(e, groupId)
            }
          }
        }
      }

      fun read(root: Element) {
        for (e in root.childElements()) {
          when (e.localName ?: e.tagName) {
            "id" -> id = e.textContent.trim()
            "include" -> read(parse(e.getAttribute("href")))
            "extensions" -> {
              val ns = e.getAttribute("defaultExtensionNs").ifEmpty { "com.intellij" }
              for (x in e.childElements()) {
                val attributes = (0 until x.attributes.length).associate { x.attributes.item(it).nodeName to x.attributes.item(it).nodeValue }
                when (x.tagName) {
                  "applicationService" -> appServices += service(attributes)
                  "projectService" -> projectServices += service(attributes)
                  else -> extensions += ExtensionSpec("$ns.${x.tagName}", attributes)
                }
              }
            }
            "actions" -> readActions(e, null)
            "applicationListeners" -> e.childElements().forEach { appListeners += ListenerSpec(it.getAttribute("class"), it.getAttribute("topic")) }
            "projectListeners" -> e.childElements().forEach { projectListeners += ListenerSpec(it.getAttribute("class"), it.getAttribute("topic")) }
          }
        }
      }

      read(parse(path))
      return PluginXml(id, appServices, projectServices, extensions, actions, appListeners, projectListeners)
    }

    private fun service(attributes: Map<String, String>): ServiceSpec {
      val implementation = attributes.getValue("serviceImplementation")
      return ServiceSpec(attributes["serviceInterface"] ?: implementation, implementation)
    }

    private fun parse(path: String): Element {
      val stream = PluginXml::class.java.getResourceAsStream(path) ?: error("descriptor not found: $path")
      val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
      return stream.use { factory.newDocumentBuilder().parse(it).documentElement }
    }

    private fun Element.childElements(): List<Element> =
      (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()
  }
}
