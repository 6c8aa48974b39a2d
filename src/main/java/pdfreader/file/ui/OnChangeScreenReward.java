/*
 * Declares a single callback, onDismissReward, which receives a reward name as a String.
 */
package pdfreader.file.ui;

public interface OnChangeScreenReward {
    void onDismissReward(String reward_name);
}
