/*
 * Stand-in for the support library's fragment-capable activity base, which SettingFragment
 * extends. It adds nothing to a plain Activity.
 */
package a.a.a.a;

import android.app.Activity;

public class i extends Activity {
}
