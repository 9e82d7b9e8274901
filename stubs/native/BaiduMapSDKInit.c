/* Stand-in for the Baidu map SDK's native library libBaiduMapSDKInit, which can't be had here.
 * It only lets com.baidu.mapapi.SDKInit load and answer: initSDK reports success. */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_baidu_mapapi_SDKInit_initSDK(JNIEnv *env, jclass cls,
        jobject context, jboolean isNetCheck) {
    return JNI_TRUE;
}
