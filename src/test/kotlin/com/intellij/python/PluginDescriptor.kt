package com.intellij.python

import org.w3c.dom.Element
import kotlin.reflect.jvm.isAccessible
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Reads META-INF/plugin.xml and the part descriptors it includes, as the host does, until the
 * host's launcher reads them itself.
 */
object PluginDescriptor {
  private val roots: List<Element> by lazy {
    val main = parse("/META-INF/plugin.xml")
    val includes = main.getElementsByTagNameNS("http://www.w3.org/2001/XInclude", "include")
    listOf(main) + (0 until includes.length).map { parse((includes.item(it) as Element).getAttribute("href")) }
  }

  private fun parse(path: String): Element {
    val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
    val stream = PluginDescriptor::class.java.getResourceAsStream(path) ?: error("no $path")
    return stream.use { factory.newDocumentBuilder().parse(it).documentElement }
  }

  private fun elements(parent: String, tag: String): List<Element> = roots.flatMap { root ->
    val sections = root.getElementsByTagName(parent)
    (0 until sections.length).flatMap { i ->
      val children = (sections.item(i) as Element).childNodes
      (0 until children.length).mapNotNull { children.item(it) as? Element }.filter { it.tagName == tag }
    }
  }

  /** The implementation classes registered under the extension tag. */
  fun extensions(tag: String): List<String> = elements("extensions", tag).map { it.getAttribute("implementation") }

  /** The class of the action or group registered under the id. */
  fun actionClass(id: String): String? =
    (elements("actions", "action") + elements("actions", "group")).find { it.getAttribute("id") == id }?.getAttribute("class")

  /** A new instance of the one class registered under the extension tag, made with the given arguments. */
  fun <T> createExtension(tag: String, vararg args: Any): T = createExtensions<T>(tag, *args).single()

  /** A new instance of each class registered under the extension tag, made with the given arguments. */
  fun <T> createExtensions(tag: String, vararg args: Any): List<T> = extensions(tag).map { name ->
    val constructor = Class.forName(name).kotlin.constructors.single { c -> c.parameters.count { !it.isOptional } == args.size }
    constructor.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    constructor.callBy(constructor.parameters.take(args.size).zip(args).toMap()) as T
  }

  /** Registers every action and group of the descriptors with the action manager, groups filled, as the host does. */
  fun registerActions() {
    val manager = com.intellij.openapi.actionSystem.ActionManager.getInstance()
    val all = elements("actions", "group") + elements("actions", "action")
    for (element in all) {
      val id = element.getAttribute("id")
      if (manager.getAction(id) == null) {
        manager.registerAction(id, Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance() as com.intellij.openapi.actionSystem.AnAction)
        val adds = element.getElementsByTagName("add-to-group")
        for (i in 0 until adds.length) {
          val group = manager.getAction((adds.item(i) as Element).getAttribute("group-id")) as com.intellij.openapi.actionSystem.DefaultActionGroup
          group.add(manager.getAction(id))
        }
      }
    }
  }
}
