/*
 * Base for iterables whose behaviour depends on Settings; each call to setSettings stores the
 * value and then runs the subclass's onSettingsChanged hook.
 */
package collections.iterators;

import app.base.Anchor;
import base.Settings;

import java.util.Iterator;

abstract class ConfiguredIterable {

	Settings settings;
	
	ConfiguredIterable() {}
	
	ConfiguredIterable(Settings settings) {
		// Runs the overridable hook during construction, before subclass field initializers have
		// run.
		setSettings(settings);
	}
	
	void setSettings(Settings settings) {
		this.settings = settings;
		onSettingsChanged();
	}
	
	protected abstract void onSettingsChanged();
	
	abstract Iterator iteratorFor(Anchor g);
	
	abstract Iterator iterator();
}
