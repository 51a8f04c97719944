/*
 * Single query for stopping; AdUtils treats a null condition as stopped.
 */
package ads.mediation;

public interface StopCondition {
    boolean isStopped();
}
