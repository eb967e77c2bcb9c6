/*
 * Holds the key bindings as static key codes shared by every caller; the named accessors and raw
 * index access both read the same array.
 */
package Main;

import java.awt.event.KeyEvent;

public class Controls {

	/**
	 * Slots: 0 left, 1 right, 2 down, 3 jump, 4 hit, 5 vinyl, 6 run; the defaults follow that
	 * order.
	 */
	private static int [] controls = {KeyEvent.VK_LEFT,KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN, KeyEvent.VK_A,KeyEvent.VK_SPACE, KeyEvent.VK_D, KeyEvent.VK_SHIFT};
	
	public static void setDown(int i) {
		controls[2] = i;
	}
	public static void setLeft(int i) {
		controls[0] = i;
	}
	public static void setRight(int i) {
		controls[1] = i;
	}
	public static void setJump(int i) {
		controls[3] = i;
	}
	public static void setVinyl(int i) {
		controls[5] = i;
	}
	public static void setHit(int i) {
		controls[4] = i;
	}
	public static void setRun(int i) {
		controls[6] = i;
	}
	public static int getDown() {
		return controls[2];
	}
	public static int getLeft() {
		return controls[0];
	}
	public static int getRight() {
		return controls[1];
	}
	public static int getJump() {
		return controls[3];
	}
	public static int getVinyl() {
		return controls[5];
	}
	public static int getHit() {
		return controls[4];
	}
	public static int getRun() {
		return controls[6];
	}
	/**
	 * i must be 0 to 6, otherwise the array access throws.
	 */
	public static void set(int i, int code) {
		controls[i] = code;
	}
	public static int get(int i) {
		return controls[i];
	}
	
	
}
