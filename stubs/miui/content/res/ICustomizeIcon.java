// Stand-in for the vendor theme engine's mark of a custom (operation) icon drawable (served by no
// registry): such a drawable carries the parameters the app store gave the icon.
package miui.content.res;

import android.os.Bundle;

public interface ICustomizeIcon {
    Bundle getCustomizeParams();
}
