/* Stand-in for the native game library (libgame.so: the C++ game and its engine,
 * which are not rebuilt here). It takes the purchase results that Java sends to
 * the game and reports each one to the Android log, tag "game". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_mm_jni_NativeInterface_payResult(JNIEnv *env, jclass clazz, jint itemId, jint result) {
	char text[48];
	snprintf(text, sizeof text, "payResult %d %d", (int) itemId, (int) result);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}
