package app.privacy;

/**
 * Empty base shared by PackageStore and SettingsHook; it declares no members.
 */
public abstract class HookBase {
}
