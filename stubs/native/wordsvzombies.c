/*
 * Stand-in for the game's native engine, libwordsvzombies. The engine is not part of this code and
 * is not rebuilt here: this file only implements the natives of AppRenderer and AppGLSurfaceView so
 * that the Java shell runs. It plays no game and calls nothing back. Each call writes one line, the
 * function's name and its arguments (strings as text, the pixel array as its length), to stderr and,
 * from JNIInit on, appends it to engine.log in the private directory that JNIInit received.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

static char iLogPath[4096];
/* The engine's music setting: on, as on a new install. */
static int iBackgroundMusicState = 1;

static void logLine(const char *aFormat, ...)
{
    va_list args;
    va_start(args, aFormat);
    vfprintf(stderr, aFormat, args);
    va_end(args);
    fputc('\n', stderr);
    if (iLogPath[0] == 0)
        return;
    FILE *file = fopen(iLogPath, "a");
    if (file == NULL)
        return;
    va_start(args, aFormat);
    vfprintf(file, aFormat, args);
    va_end(args);
    fputc('\n', file);
    fclose(file);
}

/* Logs aPrefix followed by the string aText. */
static void logString(JNIEnv *aEnv, const char *aPrefix, jstring aText)
{
    const char *text = (*aEnv)->GetStringUTFChars(aEnv, aText, NULL);
    logLine("%s %s", aPrefix, text);
    (*aEnv)->ReleaseStringUTFChars(aEnv, aText, text);
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppRenderer_JNIInit(JNIEnv *aEnv, jobject aThis,
        jstring aSaveFilePath, jstring aPrivatePath, jint aClientFlags, jintArray aPixels)
{
    const char *save = (*aEnv)->GetStringUTFChars(aEnv, aSaveFilePath, NULL);
    const char *dir = (*aEnv)->GetStringUTFChars(aEnv, aPrivatePath, NULL);
    snprintf(iLogPath, sizeof(iLogPath), "%sengine.log", dir);
    logLine("JNIInit %s %s %d %d", save, dir, aClientFlags, (*aEnv)->GetArrayLength(aEnv, aPixels));
    (*aEnv)->ReleaseStringUTFChars(aEnv, aPrivatePath, dir);
    (*aEnv)->ReleaseStringUTFChars(aEnv, aSaveFilePath, save);
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppRenderer_JNIRender(JNIEnv *aEnv, jobject aThis)
{
    logLine("JNIRender");
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppRenderer_JNIResize(JNIEnv *aEnv, jobject aThis,
        jint aClientSize, jint aBannerSize, jintArray aPixels)
{
    logLine("JNIResize %d %d %d", aClientSize, aBannerSize, (*aEnv)->GetArrayLength(aEnv, aPixels));
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppRenderer_JNIKeyEvent(JNIEnv *aEnv, jobject aThis,
        jint aCode, jint aButtonsDown, jintArray aPixels)
{
    logLine("JNIKeyEvent %d %d %d", aCode, aButtonsDown, (*aEnv)->GetArrayLength(aEnv, aPixels));
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppRenderer_JNIPointerEvent(JNIEnv *aEnv, jobject aThis,
        jint aType, jint aX, jint aY, jintArray aPixels)
{
    logLine("JNIPointerEvent %d %d %d %d", aType, aX, aY, (*aEnv)->GetArrayLength(aEnv, aPixels));
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppRenderer_JNIHandleCommand(JNIEnv *aEnv, jobject aThis,
        jint aCommand, jintArray aPixels)
{
    logLine("JNIHandleCommand %d %d", aCommand, (*aEnv)->GetArrayLength(aEnv, aPixels));
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppRenderer_JNISetBitmapInfo(JNIEnv *aEnv, jobject aThis,
        jint aTextureType, jint aGL, jint aWidth, jint aHeight)
{
    logLine("JNISetBitmapInfo %d %d %d %d", aTextureType, aGL, aWidth, aHeight);
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppRenderer_JNIExternalize(JNIEnv *aEnv, jobject aThis)
{
    logLine("JNIExternalize");
}

JNIEXPORT jint JNICALL Java_com_bradelia_wordsvzombies_AppGLSurfaceView_JNIGetBackgroundMusicState(JNIEnv *aEnv, jobject aThis)
{
    logLine("JNIGetBackgroundMusicState %d", iBackgroundMusicState);
    return iBackgroundMusicState;
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppGLSurfaceView_JNISetPlayerName(JNIEnv *aEnv, jobject aThis,
        jstring aName)
{
    logString(aEnv, "JNISetPlayerName", aName);
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppGLSurfaceView_JNISetInterstitialAvailable(JNIEnv *aEnv, jobject aThis,
        jint aInterstitials, jint aVideos)
{
    logLine("JNISetInterstitialAvailable %d %d", aInterstitials, aVideos);
}

JNIEXPORT void JNICALL Java_com_bradelia_wordsvzombies_AppGLSurfaceView_JNISetIapItemPrice(JNIEnv *aEnv, jobject aThis,
        jint aItem, jstring aPrice)
{
    char prefix[64];
    snprintf(prefix, sizeof(prefix), "JNISetIapItemPrice %d", aItem);
    logString(aEnv, prefix, aPrice);
}
