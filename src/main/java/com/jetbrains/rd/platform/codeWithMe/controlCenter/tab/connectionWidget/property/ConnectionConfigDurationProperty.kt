package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A duration as the widget holds it: a number as text and its unit. */
data class DurationEntry(val value: String, val unit: DurationUnit) {
  fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.takeIf { it >= 0 }?.toDuration(unit)
}

class ConnectionConfigDurationProperty(name: String, defaultValue: String, private val defaultUnit: DurationUnit) :
  ConnectionConfigProperty<DurationEntry>(name, defaultValue) {
  val unit: IProperty<DurationUnit> = Property(defaultUnit)

  override val isDefault: Boolean
    get() = super.isDefault && unit.value == defaultUnit

  override fun reset() {
    super.reset()
    unit.set(defaultUnit)
  }

  override fun entry(): DurationEntry = DurationEntry(value.value, unit.value)

  override fun subscribeOnChange(lifetime: Lifetime, handler: (DurationEntry) -> Unit) {
    super.subscribeOnChange(lifetime, handler)
    unit.change.advise(lifetime) { handler(entry()) }
  }
}

/** A whole number with a fixed [suffix] shown after it. */
class ConnectionConfigIntProperty(name: String, defaultValue: Int, val suffix: String) :
  ConnectionConfigProperty<String>(name, defaultValue.toString()) {
  override fun entry(): String = value.value
}

object ConnectionPropertyFactory {
  /** A delay that starts at zero in [unit]; [onChange] gets each change while [lifetime] lives. */
  fun createDurationProperty(
    lifetime: Lifetime,
    name: String,
    unit: DurationUnit = DurationUnit.MILLISECONDS,
    onChange: (DurationEntry) -> Unit,
  ): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(name, "0", unit).also { it.subscribeOnChange(lifetime, onChange) }

  /** A timeout that starts at [default], in the largest unit that shows it whole. */
  fun createDurationProperty(lifetime: Lifetime, default: Duration, onChange: (DurationEntry) -> Unit): ConnectionConfigDurationProperty {
    val unit = listOf(DurationUnit.HOURS, DurationUnit.MINUTES, DurationUnit.SECONDS)
                 .firstOrNull { default.inWholeMilliseconds % 1.toDuration(it).inWholeMilliseconds == 0L } ?: DurationUnit.MILLISECONDS
    return ConnectionConfigDurationProperty("", default.toLong(unit).toString(), unit).also { it.subscribeOnChange(lifetime, onChange) }
  }
}
