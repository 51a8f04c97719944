/*
 * Empty abstract class with only a public no-argument constructor.
 */
package ads.base;

public abstract class AdBase {
  public AdBase() {
  }
}
