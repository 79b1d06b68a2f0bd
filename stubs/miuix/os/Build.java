// Stand-in for the vendor miuix library's Build flags (no registry serves miuix). This program is
// the mmetma launcher build (its own mod packages are named mmetma).
package miuix.os;

public class Build extends android.os.Build {
    public static final boolean IS_MMETMA_LAUNCHER = true;
    /** Not the HyperArt flavour of the launcher. */
    public static final boolean IS_HYPERART_LAUNCHER = false;
}
