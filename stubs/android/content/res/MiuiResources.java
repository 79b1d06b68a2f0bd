// Stand-in for the vendor ROM's android.content.res.MiuiResources (not served): the ROM's
// Resources subclass that carries theme values. Plain framework Resources are not one.
package android.content.res;

public class MiuiResources extends Resources {
    public MiuiResources(AssetManager assets, android.util.DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }
}
