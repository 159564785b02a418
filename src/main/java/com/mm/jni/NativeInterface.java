/*
 * Declares the native hook that receives an item's payment result.
 */
package com.mm.jni;

public class NativeInterface {
	public static native void payResult(int itemId, int result);
}
