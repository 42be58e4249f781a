/*
 * Stand-in for the device SDK's native library libtup_air_client (the build also makes the 21
 * libraries TupRalbeLorManager.loadLib loads before it, empty). It has a function for every native
 * method of ralbelor.sdk.TupRalbeLorManager, mimenia.Tupmedia and mimenia.TupConf, and each hands
 * its call on to standin.StandIn.call(self, name, args) in stubs/java, which holds the logic.
 */
#include <jni.h>
#include <stdarg.h>
#include <string.h>

static jclass standIn, integerClass, floatClass, objectClass;
static jmethodID callMethod, integerOf, floatOf, intValue;

/* Calls StandIn.call(self, name, args): fn is the JNI function's name, which ends in the Java
 * method's name; sig has a letter an argument: I int, F float, L object. */
static jobject call(JNIEnv *e, jobject self, const char *fn, const char *sig, ...)
{
    if (standIn == NULL) {
        jclass found = (*e)->FindClass(e, "standin/StandIn");
        if (found == NULL) {
            return NULL; /* its exception goes to the caller */
        }
        standIn = (*e)->NewGlobalRef(e, found);
        integerClass = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Integer"));
        floatClass = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Float"));
        objectClass = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Object"));
        callMethod = (*e)->GetStaticMethodID(e, standIn, "call",
            "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
        integerOf = (*e)->GetStaticMethodID(e, integerClass, "valueOf", "(I)Ljava/lang/Integer;");
        floatOf = (*e)->GetStaticMethodID(e, floatClass, "valueOf", "(F)Ljava/lang/Float;");
        intValue = (*e)->GetMethodID(e, integerClass, "intValue", "()I");
    }
    jobjectArray args = (*e)->NewObjectArray(e, (jsize) strlen(sig), objectClass, NULL);
    va_list ap;
    va_start(ap, sig);
    for (int i = 0; sig[i]; i++) {
        jobject arg = sig[i] == 'I' ? (*e)->CallStaticObjectMethod(e, integerClass, integerOf, va_arg(ap, jint))
            : sig[i] == 'F' ? (*e)->CallStaticObjectMethod(e, floatClass, floatOf, (jfloat) va_arg(ap, jdouble))
            : va_arg(ap, jobject);
        (*e)->SetObjectArrayElement(e, args, i, arg);
    }
    va_end(ap);
    return (*e)->CallStaticObjectMethod(e, standIn, callMethod, self,
        (*e)->NewStringUTF(e, strrchr(fn, '_') + 1), args);
}

/* An int result; -1 when the Java side threw (the exception stays pending for the caller). */
static jint number(JNIEnv *e, jobject result)
{
    return result == NULL ? -1 : (*e)->CallIntMethod(e, result, intValue);
}

#define ARGS JNIEnv *e, jobject o
#define INT(...) { return number(e, call(e, o, __func__, __VA_ARGS__)); }
#define VOID(...) { call(e, o, __func__, __VA_ARGS__); }
#define STRING(...) { return (jstring) call(e, o, __func__, __VA_ARGS__); }
#define TRM(type, name) JNIEXPORT type JNICALL Java_ralbelor_sdk_TupRalbeLorManager_##name
#define MEDIA(name) JNIEXPORT jint JNICALL Java_mimenia_Tupmedia_##name
#define CONF(type, name) JNIEXPORT type JNICALL Java_mimenia_TupConf_##name

TRM(void, jniInit)(ARGS) VOID("")
TRM(jint, tupAirAuthC)(ARGS, jstring a) INT("L", a)
TRM(void, tupRalbeLorTestModeC)(ARGS) VOID("")
TRM(jint, tupRalbeLorInitC)(ARGS) INT("")
TRM(void, tupSetClientNameC)(ARGS, jstring a) VOID("L", a)
TRM(jint, tupRalbeLorLogSetParamsC)(ARGS, jint a, jint b, jint c, jstring d) INT("IIIL", a, b, c, d)
TRM(jint, tupRalbeLorLogStartC)(ARGS, jint a, jint b, jint c, jstring d) INT("IIIL", a, b, c, d)
TRM(void, tupRalbeLorLogStopC)(ARGS) VOID("")
TRM(jint, tupAirConnectDevC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirDisconnectDevC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirEuaDetectC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirGetUpgradeInfoC)(ARGS, jint a) INT("I", a)
TRM(jint, tupAirNoPasswordConnectC)(ARGS) INT("")
TRM(jint, tupAirNotifyDevSendC)(ARGS) INT("")
TRM(jint, tupAirNotifyDevStopSendC)(ARGS) INT("")
TRM(jint, tupAirReqDataTokenC)(ARGS) INT("")
TRM(jint, tupAirSearchProjectionCodeC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirSetLocalMediaCapsC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirSharingPptC)(ARGS, jint a) INT("I", a)
TRM(jint, tupAirStartSearchDevC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirStopSearchDevC)(ARGS) INT("")
TRM(jint, tupAirWebCtrMicC)(ARGS, jint a) INT("I", a)
TRM(jint, tupAirWebCtrSpeakC)(ARGS, jint a, jint b) INT("II", a, b)
TRM(jint, tupAirWebCtrlCallNumberC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirWebCtrlCamControlC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirWebCtrlCancelCallC)(ARGS, jint a) INT("I", a)
TRM(jint, tupAirWebCtrlCloseChannelC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirWebCtrlCreateChannelC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirWebCtrlEndConfC)(ARGS) INT("")
TRM(jint, tupAirWebCtrlEnterCamControlC)(ARGS) INT("")
TRM(jint, tupAirWebCtrlGetSpeakVolumeC)(ARGS) INT("")
TRM(jint, tupAirWebCtrlHangUpCallC)(ARGS, jint a) INT("I", a)
TRM(jint, tupAirWebCtrlRemoteKeyOprC)(ARGS, jint a, jint b) INT("II", a, b)
TRM(jint, tupAirWebCtrlSecondDailC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupAirWebCtrlSetEditBoxStringC)(ARGS, jstring a) INT("L", a)
TRM(jint, tupRalbeLorUninitC)(ARGS) INT("")
TRM(void, tupSetConnectSendTypeC)(ARGS, jint a) VOID("I", a)
TRM(void, tupSetAuxHDAccelerateC)(ARGS, jint a) VOID("I", a)
TRM(void, tupSetAirSolutionVersionC)(ARGS, jstring a) VOID("L", a)
TRM(void, tupSetNetAteModeC)(ARGS, jint a) VOID("I", a)
TRM(void, tupSetRatioModeC)(ARGS, jint a) VOID("I", a)
TRM(void, tupSetDeviceTypeC)(ARGS, jint a) VOID("I", a)
TRM(void, tupSetConnectTimeoutC)(ARGS, jint a) VOID("I", a)
TRM(void, tupSetWebContinueTimerC)(ARGS, jint a) VOID("I", a)

MEDIA(ControlDataRemoteRender)(ARGS, jfloat a, jfloat b, jfloat c) INT("FFF", a, b, c)
MEDIA(ControlVideoRemoteRender)(ARGS, jfloat a, jfloat b, jfloat c) INT("FFF", a, b, c)
MEDIA(SetAndroidObjectsForVideo)(ARGS, jobject a) INT("L", a)
MEDIA(SetSceneMode)(ARGS, jint a) INT("I", a)
MEDIA(SetShowBitmap)(ARGS, jbyteArray a, jint b, jint c) INT("LII", a, b, c)

CONF(jint, tupServerConfAccept)(ARGS, jint a) INT("I", a)
CONF(jint, tupServerConfAccessReservedConf)(ARGS, jstring a) INT("L", a)
CONF(jint, tupServerConfAddAttendee)(ARGS, jint a, jint b, jstring c, jint d) INT("IILI", a, b, c, d)
CONF(jstring, tupServerConfCreate)(ARGS, jstring a) STRING("L", a)
CONF(jint, tupServerConfEnd)(ARGS, jint a) INT("I", a)
CONF(jstring, tupServerConfFromP2p)(ARGS, jint a, jstring b) STRING("IL", a, b)
CONF(jint, tupServerConfHold)(ARGS, jint a) INT("I", a)
CONF(jint, tupServerConfKickAttendee)(ARGS, jint a, jstring b) INT("IL", a, b)
CONF(jint, tupServerConfLeave)(ARGS, jint a) INT("I", a)
CONF(jint, tupServerConfLock)(ARGS, jint a, jint b) INT("II", a, b)
CONF(jint, tupServerConfModifyRight)(ARGS, jint a, jstring b, jint c) INT("ILI", a, b, c)
CONF(jint, tupServerConfMute)(ARGS, jint a, jint b) INT("II", a, b)
CONF(jint, tupServerConfReject)(ARGS, jint a, jint b) INT("II", a, b)
CONF(jint, tupServerConfTransferToConf)(ARGS, jint a, jint b) INT("II", a, b)
CONF(jint, tupServerConfTransferToDataConf)(ARGS, jint a) INT("I", a)
CONF(jint, tupServerConfUnhold)(ARGS, jint a) INT("I", a)
CONF(jint, tupSubscribeConferenceInfo)(ARGS, jstring a) INT("L", a)
CONF(jint, tupUnSubscribeConferenceInfo)(ARGS) INT("")
