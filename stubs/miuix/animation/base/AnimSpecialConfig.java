// Stand-in for the miuix animation engine's per-property config (see miuix.animation.Folme).
package miuix.animation.base;

public class AnimSpecialConfig extends AnimConfig {
}
