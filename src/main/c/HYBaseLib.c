/*
 * HYBaseLib: natives of com.beltavan.hooray.nativeInterface.HyBaseLibTools.
 * Java strings cross as UTF-8 bytes (String.getBytes("UTF-8") / new String(bytes, "UTF-8")).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define RELEASE_HOST "https://api.rental.example"
#define DOWNLOAD_PATH "/app/download"

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

/* UTF-8 bytes of s, 0-terminated; the caller frees them. */
static char *to_utf8(JNIEnv *env, jstring s, jsize *len) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (jbyteArray) (*env)->CallObjectMethod(env, s, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jsize n = (*env)->GetArrayLength(env, arr);
    char *buf = malloc(n + 1);
    (*env)->GetByteArrayRegion(env, arr, 0, n, (jbyte *) buf);
    buf[n] = 0;
    if (len) *len = n;
    return buf;
}

static jstring from_utf8(JNIEnv *env, const char *buf, jsize len) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    jbyteArray arr = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) buf);
    return (jstring) (*env)->NewObject(env, cls, ctor, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

static jstring base64_encode(JNIEnv *env, const unsigned char *in, jsize len) {
    char *out = malloc(4 * ((len + 2) / 3) + 1);
    jsize o = 0;
    for (jsize i = 0; i < len; i += 3) {
        unsigned v = in[i] << 16;
        if (i + 1 < len) v |= in[i + 1] << 8;
        if (i + 2 < len) v |= in[i + 2];
        out[o++] = B64[(v >> 18) & 63];
        out[o++] = B64[(v >> 12) & 63];
        out[o++] = i + 1 < len ? B64[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < len ? B64[v & 63] : '=';
    }
    jstring r = from_utf8(env, out, o);
    free(out);
    return r;
}

/* Standard Base64 of the string's UTF-8 bytes; key is the byte length the callers pass. */
JNIEXPORT jstring JNICALL
Java_com_beltavan_hooray_nativeInterface_HyBaseLibTools_StrToBase64(JNIEnv *env, jclass clazz, jstring str, jint key) {
    if (str == NULL) return NULL;
    jsize len;
    char *in = to_utf8(env, str, &len);
    if (in == NULL) return NULL;
    jstring r = base64_encode(env, (unsigned char *) in, len);
    free(in);
    return r;
}

JNIEXPORT jstring JNICALL
Java_com_beltavan_hooray_nativeInterface_HyBaseLibTools_Base64ToStr(JNIEnv *env, jclass clazz, jstring str) {
    if (str == NULL) return NULL;
    jsize len;
    char *in = to_utf8(env, str, &len);
    if (in == NULL) return NULL;
    char *out = malloc(len + 1);
    jsize o = 0;
    unsigned v = 0;
    int bits = 0;
    for (jsize i = 0; i < len; i++) {
        const char *p = in[i] ? strchr(B64, in[i]) : NULL;
        if (p == NULL) continue; /* '=' padding, whitespace */
        v = (v << 6) | (unsigned) (p - B64);
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[o++] = (char) ((v >> bits) & 0xFF);
        }
    }
    jstring r = from_utf8(env, out, o);
    free(in);
    free(out);
    return r;
}

/* Download page of the app: the backend host (system property hooray.backend, else the release host) + /app/download. */
JNIEXPORT jstring JNICALL
Java_com_beltavan_hooray_nativeInterface_HyBaseLibTools_getAPPDownloadUrl(JNIEnv *env, jclass clazz) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring prop = (jstring) (*env)->CallStaticObjectMethod(env, sys, getProperty, (*env)->NewStringUTF(env, "hooray.backend"));
    char *host = prop != NULL ? to_utf8(env, prop, NULL) : NULL;
    const char *h = host != NULL ? host : RELEASE_HOST;
    size_t n = strlen(h) + strlen(DOWNLOAD_PATH);
    char *url = malloc(n + 1);
    strcpy(url, h);
    strcat(url, DOWNLOAD_PATH);
    jstring r = from_utf8(env, url, (jsize) n);
    free(url);
    free(host);
    return r;
}

/* Base64 of the number's decimal text. */
JNIEXPORT jstring JNICALL
Java_com_beltavan_hooray_nativeInterface_HyBaseLibTools_LongTo64(JNIEnv *env, jclass clazz, jlong number) {
    char buf[32];
    int n = snprintf(buf, sizeof buf, "%lld", (long long) number);
    return base64_encode(env, (unsigned char *) buf, n);
}

/* Coupons alone may settle the top-up when they cover the whole amount. */
JNIEXPORT jboolean JNICALL
Java_com_beltavan_hooray_nativeInterface_HyBaseLibTools_youhuiquanIsAllowPayCallBack(JNIEnv *env, jclass clazz, jdouble amount, jdouble youhuiAmount) {
    return youhuiAmount >= amount ? JNI_TRUE : JNI_FALSE;
}

/* Lower-case hex MD5 of the file's bytes (java.security.MessageDigest), null when it cannot be read. */
JNIEXPORT jstring JNICALL
Java_com_beltavan_hooray_nativeInterface_HyBaseLibTools_getFileMD5(JNIEnv *env, jclass clazz, jstring path) {
    if (path == NULL) return NULL;
    char *p = to_utf8(env, path, NULL);
    if (p == NULL) return NULL;
    FILE *f = fopen(p, "rb");
    free(p);
    if (f == NULL) return NULL;
    jclass mdCls = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject md = (*env)->CallStaticObjectMethod(env, mdCls,
            (*env)->GetStaticMethodID(env, mdCls, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
            (*env)->NewStringUTF(env, "MD5"));
    jmethodID update = (*env)->GetMethodID(env, mdCls, "update", "([BII)V");
    jbyteArray chunk = (*env)->NewByteArray(env, 8192);
    char buf[8192];
    size_t n;
    while ((n = fread(buf, 1, sizeof buf, f)) > 0) {
        (*env)->SetByteArrayRegion(env, chunk, 0, (jsize) n, (const jbyte *) buf);
        (*env)->CallVoidMethod(env, md, update, chunk, 0, (jint) n);
    }
    fclose(f);
    jbyteArray digest = (jbyteArray) (*env)->CallObjectMethod(env, md,
            (*env)->GetMethodID(env, mdCls, "digest", "()[B"));
    unsigned char d[16];
    (*env)->GetByteArrayRegion(env, digest, 0, 16, (jbyte *) d);
    char hex[33];
    for (int i = 0; i < 16; i++) sprintf(hex + 2 * i, "%02x", d[i]);
    return from_utf8(env, hex, 32);
}
