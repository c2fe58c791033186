package components;

import android.content.Context;

/** The authority under which the app's service-manager provider answers. */
public final class ProviderAuthority {

  public static String getAuthority(Context context) {
    return context.getPackageName() + ".servicebinder";
  }
}
