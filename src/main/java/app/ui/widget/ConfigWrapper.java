/*
 * Wraps a mutable set of optional display settings in a read-only facade. Settings2 is filled
 * through its public fields, and Overrides is attached through setOverrides. build() first
 * normalizes the values in place and then hands the same Settings2 object to a new ConfigWrapper.
 * Every ConfigWrapper getter forwards to a static Settings2 accessor that returns the field as
 * stored, so later writes to that Settings2 are visible through the wrapper.
 */
package app.ui.widget;

public class ConfigWrapper {
    /**
     * This is shared with the Settings2 that built it, not copied. A null value makes every getter
     * fail with a NullPointerException, since the static accessors dereference it.
     */
    public Settings2 settings;
    public ConfigWrapper(Settings2 settings) { this.settings = settings; }
    public Float getMargin() { return Settings2.getMargin(settings); }
    public Boolean getActive() { return Settings2.getActive(settings); }
    public String getSummary() { return Settings2.getSummary(settings); }
    public Float getOffset() { return Settings2.getOffset(settings); }
    public Float getThreshold() { return Settings2.getThreshold(settings); }
    public Float getRatio() { return Settings2.getRatio(settings); }
    public Float getSpeed() { return Settings2.getSpeed(settings); }
    public Integer getLevel() { return Settings2.getLevel(settings); }
    public Boolean getVisible() { return Settings2.getVisible(settings); }
    public Integer getCount() { return Settings2.getCount(settings); }
    public String getKey() { return Settings2.getKey(settings); }
    public Overrides getOverrides() { return Settings2.getOverrides(settings); }
    public Float getStartValue() { return Settings2.getStartValue(settings); }
    /**
     * Unlike the other getters, this one can never return null, because the primitive flag field,
     * false by default, is boxed into a Boolean.
     */
    public Boolean getFlag() { return Settings2.getFlag(settings); }
    public Float getPadding() { return Settings2.getPadding(settings); }
    public Float getWeight() { return Settings2.getWeight(settings); }
    public Float getAlpha() { return Settings2.getAlpha(settings); }
    public Integer getMode() { return Settings2.getMode(settings); }
    public Boolean getHidden() { return Settings2.getHidden(settings); }
    public Boolean getRequired() { return Settings2.getRequired(settings); }
    public Boolean getLocked() { return Settings2.getLocked(settings); }
    public String getTitle() { return Settings2.getTitle(settings); }
    public Boolean getDebug() { return Settings2.getDebug(settings); }
    public String getTag() { return Settings2.getTag(settings); }
    public Float getEndValue() { return Settings2.getEndValue(settings); }
    public String getLabel() { return Settings2.getLabel(settings); }
    public Float getScale() { return Settings2.getScale(settings); }
    public String getCode() { return Settings2.getCode(settings); }
    public Float getLimit() { return Settings2.getLimit(settings); }
    public Boolean getEnabled() { return Settings2.getEnabled(settings); }

    /**
     * Most fields are nullable, with null meaning unset; only flag is primitive. Values are
     * checked only when normalize runs, which build() does before wrapping.
     */
    public static class Settings2 {
        public String title;
        public Float margin;
        public Boolean active;
        public String summary;
        public Float offset;
        public Float threshold;
        public Float ratio;
        public Float speed;
        public Integer level;
        public Boolean visible;
        public Integer count;
        public String key;
        public Overrides overrides;
        public Float startValue;
        public boolean flag = false;
        public Float padding;
        public Float weight;
        public Float alpha;
        public Integer mode;
        public Boolean hidden;
        public Boolean required;
        public Boolean locked;
        public Boolean debug;
        public String tag;
        public Float endValue;
        public String label;
        public Float scale;
        public String code;
        public Float limit;
        public Boolean enabled;

        public static Float getMargin(Settings2 s) { return s.margin; }
        public static Boolean getActive(Settings2 s) { return s.active; }
        public static String getSummary(Settings2 s) { return s.summary; }
        public static Float getOffset(Settings2 s) { return s.offset; }
        public static Float getThreshold(Settings2 s) { return s.threshold; }
        public static Float getRatio(Settings2 s) { return s.ratio; }
        public static Float getSpeed(Settings2 s) { return s.speed; }
        public static Integer getLevel(Settings2 s) { return s.level; }
        public static Boolean getVisible(Settings2 s) { return s.visible; }
        public static Integer getCount(Settings2 s) { return s.count; }
        public static String getKey(Settings2 s) { return s.key; }
        public static Overrides getOverrides(Settings2 s) { return s.overrides; }
        public static Float getStartValue(Settings2 s) { return s.startValue; }
        public static boolean getFlag(Settings2 s) { return s.flag; }
        public static Float getPadding(Settings2 s) { return s.padding; }
        public static Float getWeight(Settings2 s) { return s.weight; }
        public static Float getAlpha(Settings2 s) { return s.alpha; }
        public static Integer getMode(Settings2 s) { return s.mode; }
        public static Boolean getHidden(Settings2 s) { return s.hidden; }
        public static Boolean getRequired(Settings2 s) { return s.required; }
        public static String getTitle(Settings2 s) { return s.title; }
        public static Boolean getLocked(Settings2 s) { return s.locked; }
        public static String getTag(Settings2 s) { return s.tag; }
        public static Boolean getDebug(Settings2 s) { return s.debug; }
        public static Float getEndValue(Settings2 s) { return s.endValue; }
        public static String getLabel(Settings2 s) { return s.label; }
        public static Float getScale(Settings2 s) { return s.scale; }
        public static String getCode(Settings2 s) { return s.code; }
        public static Float getLimit(Settings2 s) { return s.limit; }
        public static Boolean getEnabled(Settings2 s) { return s.enabled; }

        // Drops non-positive sizes, untouched or disabled overrides and out-of-range modes
        public final void normalize() {
            // Sizes must be positive, so 0 or -1.5 become null. NaN survives, because every
            // comparison with it is false.
            if (scale != null && scale <= 0f) scale = null;
            if (weight != null && weight <= 0f) weight = null;
            // An Overrides whose fields were only assigned directly, without a setter, still has
            // changed false and is dropped here, e.g. one with xInt set to 5 by a plain field
            // write.
            if (overrides != null && !Overrides.isChanged(overrides)) overrides = null;
            if (overrides != null) {
                Boolean xEnabled = overrides.getXEnabled();
                // A null enable flag counts as disabled, so the x values are cleared unless
                // xEnabled is explicitly true.
                if (xEnabled == null || !xEnabled) {
                    overrides.setXInt(null);
                    overrides.setXFloat(null);
                }
                Boolean yEnabled = overrides.getYEnabled();
                // The y axis clears three values, including yAlt. zInt and wFloat have no enable
                // flag and are never cleared by this method.
                if (yEnabled == null || !yEnabled) {
                    overrides.setYInt(null);
                    overrides.setYFloat(null);
                    overrides.setYAlt(null);
                }
                // Only zFloat is range-checked, using the same positive-only rule as scale and
                // weight.
                if (overrides.getZFloat() != null && overrides.getZFloat() <= 0f) {
                    overrides.setZFloat(null);
                }
            }
            // Modes outside 0 to 2 are discarded, e.g. 3 or -1 become null while 2 is kept.
            if (mode != null && (mode < 0 || mode > 2)) mode = null;
        }
        /**
         * Returns this for chaining. It stores the reference as given and does not touch the
         * changed flag of that reference.
         */
        public Settings2 setOverrides(Overrides overrides) { this.overrides = overrides; return this; }
        /**
         * Normalizes in place before wrapping, so the caller's Settings2 is altered, and building
         * twice wraps the same object twice.
         */
        public ConfigWrapper build() { normalize(); return new ConfigWrapper(this); }
    }

    /**
     * Holds override values gated by two enable flags. The setters record that a value was written
     * by setting changed, which normalize uses to decide whether to keep the object. xEnabled,
     * yEnabled and wFloat have no setters and are set only through their fields.
     */
    public static class Overrides {
        /**
         * Set by every setter, even when the new value is null, and never reset, so once true it
         * stays true for the life of the object.
         */
        public boolean changed = false;
        public Integer xInt;
        public Float xFloat;
        public Integer yInt;
        public Float yFloat;
        public Float yAlt;
        public Float zFloat;
        public Integer zInt;
        public Float wFloat;
        public Boolean xEnabled;
        public Boolean yEnabled;

        /**
         * This is a static method rather than an instance method, so a null argument throws
         * NullPointerException.
         */
        public static boolean isChanged(Overrides o) { return o.changed; }
        public Float getYFloat() { return yFloat; }
        public Overrides setYAlt(Float yAlt) { this.changed = true; this.yAlt = yAlt; return this; }
        public Overrides setZInt(Integer zInt) { this.changed = true; this.zInt = zInt; return this; }
        public Boolean getYEnabled() { return yEnabled; }
        public Float getYAlt() { return yAlt; }
        public Overrides setXFloat(Float xFloat) { this.changed = true; this.xFloat = xFloat; return this; }
        public Overrides setXInt(Integer xInt) { this.changed = true; this.xInt = xInt; return this; }
        public Integer getYInt() { return yInt; }
        public Integer getXInt() { return xInt; }
        public Overrides setZFloat(Float zFloat) { this.changed = true; this.zFloat = zFloat; return this; }
        public Integer getZInt() { return zInt; }
        public Float getZFloat() { return zFloat; }
        public Float getWFloat() { return wFloat; }
        public Float getXFloat() { return xFloat; }
        public Overrides setYInt(Integer yInt) { this.changed = true; this.yInt = yInt; return this; }
        public Overrides setYFloat(Float yFloat) { this.changed = true; this.yFloat = yFloat; return this; }
        public Boolean getXEnabled() { return xEnabled; }
    }
}
