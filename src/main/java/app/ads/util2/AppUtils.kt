/*
 * Static helpers, all in the companion object and exposed to Java through @JvmStatic, covering
 * index and null-tolerant string checks, primitive-to-wrapper class lookup, Activity liveness,
 * duration formatting, progression end values and resource closing. Two of them start
 * WebViewActivity with a title from string resources and a URL from AdLogger configuration. Most
 * helpers are pure functions of their arguments. The only mutable state is the two companion
 * fields at the end.
 */
package app.ads.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braravik.wnwifi.R
import com.cyteno.lib_base.ad.activity.WebViewActivity
import config.AdLogger
import permission.Permission
import scope.Element
import scope.EmptyContext
import scope.Key
import scope.Waiter
import java.io.Closeable
import java.util.ArrayList
import kotlin.reflect.KClass

abstract class AppUtils {

    companion object {
    
        /** 检查数组范围 */
        @JvmStatic
        fun checkToIndex(end: Int, size: Int) {
            if (end > size) {
                throw IndexOutOfBoundsException("toIndex ($end) is greater than size ($size).")
            }
        }
        
        /** 检查列表中是否有与指定项同名的元素 */
        @JvmStatic
        fun containsName(
            list: ArrayList<Permission>, 
            item: Permission
        ): Boolean = list.any { stringEquals(item.name, it.name) }
        
        /** 基本类型转装箱类型 */
        @JvmStatic
        fun <T : Any> getJavaObjectType(clazz: KClass<T>): Class<T> {
            if (!clazz.java.isPrimitive) return clazz.java
            val wrapped = when (clazz.java.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> return clazz.java
            }
            @Suppress("UNCHECKED_CAST")
            return wrapped as Class<T>
        }
        
        /** 检查Activity是否已销毁 */
        @JvmStatic
        fun isActivityDead(activity: Activity?): Boolean = 
            activity == null || activity.isDestroyed || activity.isFinishing
        
        /** 字符串比较（区分大小写，任一为null返回false） */
        @JvmStatic
        fun stringEquals(a: String?, b: String?): Boolean =
            a != null && b != null && a == b
        
        /** 获取应用包名URI */
        @JvmStatic
        fun packageUri(context: Context): Uri = Uri.parse("package:${context.packageName}")
        
        /** 打开隐私政策页面 */
        @JvmStatic
        fun openPrivacyPolicy(context: Context) {
            // The title comes from a string resource, and the URL is read from configuration under
            // the key PRIVACY_URL.
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("extra_page_title", context.getString(R.string.agreement_privacy_title))
                    putString("extra_page_url", AdLogger.getConfigValue(context, "PRIVACY_URL"))
                })
            })
        }
        
        /** 打开用户协议页面 */
        @JvmStatic
        fun openUserAgreement(context: Context) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("extra_page_title", context.getString(R.string.agreement_user_title))
                    putString("extra_page_url", AdLogger.getConfigValue(context, "USER_AGREEMENT_URL"))
                })
            })
        }
        
        /** 格式化时长为可读字符串 */
        @JvmStatic
        fun formatDuration(nanos: Long): String {
            // Each unit is rounded half away from zero, and the cut-offs sit half a unit below
            // 1000. For example, 999_600 ns falls through to ms as (999_600+500_000)/1_000_000 =
            // 1, giving "1 ms" rather than "1000 µs". Likewise 1_499_999 ns gives "1 ms".
            val formatted = when {
                nanos <= -999_500_000L -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500L -> "${(nanos - 500_000) / 1_000_000} ms"
                nanos <= 0 -> "${(nanos - 500) / 1_000} \u00b5s"
                nanos < 999_500L -> "${(nanos + 500) / 1_000} \u00b5s"
                nanos < 999_500_000L -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
            // The text is left-padded to at least six characters, so "1 ms" becomes "  1 ms".
            return "%6s".format(formatted)
        }
        
        /** 可变参数转ArrayList */
        @JvmStatic
        fun toArrayList(vararg elements: Any?): ArrayList<Any?> {
            // The capacity is preset to the argument count, and null elements are kept as entries.
            val list = ArrayList<Any?>(elements.size)
            @Suppress("ConvertArrayToCollections")
            elements.forEach { list.add(it) }
            return list
        }
        
        /** 若key匹配则返回空上下文，否则返回自身 */
        @JvmStatic
        fun minusKey(thisElement: Element, key: Key<*>): Waiter {
            // An element whose key matches is removed, which leaves the empty context.
            return if (thisElement.key == key) EmptyContext else thisElement
        }
        
        /** 获取KClass对应的Java类 */
        @JvmStatic
        fun <T : Any> getJavaClass(clazz: KClass<T>): Class<T> = clazz.java
        
        /** 计算范围内最后一个符合步长的数值 */
        @JvmStatic
        fun lastProgressionValue(start: Int, end: Int, step: Int): Int = when {
            step > 0 -> if (start >= end) end else {
                // 确保步长对齐
                val stepAligned = positiveRem(positiveRem(end, step) - positiveRem(start, step), step)
                end - stepAligned
            }
            step < 0 -> if (start <= end) end else {
                // 负步长处理
                val absStep = -step
                // Example: start=10, end=0, step=-3 gives (1 - 0) mod 3 = 1, so the result is 0+1
                // = 1 (10, 7, 4, 1).
                val stepAligned = positiveRem(positiveRem(start, absStep) - positiveRem(end, absStep), absStep)
                end + stepAligned
            }
            else -> throw IllegalArgumentException("Step is zero.")
        }
        
        /** 取余数，结果为负时加上除数 */
        private fun positiveRem(value: Int, divisor: Int): Int {
            val rem = value % divisor
            // Kotlin's % takes the sign of the dividend, so -1 % 3 is -1, and this turns it into
            // 2.
            return if (rem < 0) rem + divisor else rem
        }
        
        /** 两个字符串是否相同（字符级比较） */
        @JvmStatic
        fun sameChars(str1: String?, str2: String?): Boolean {
            if (str1 == null || str2 == null) return false
            if (str1.length != str2.length) return false
            // Reached only for two non-null strings of equal length.
            return str1.indices.all { str1[it] == str2[it] }
        }
        
        /** 去除首尾空格并转大写，空字符串返回null */
        @JvmStatic
        fun trimToUpper(value: String?): String? = 
            value?.trim { it <= ' ' }?.takeIf { it.isNotEmpty() }?.uppercase()
        
        /** 检查列表中是否包含指定名称的元素 */
        @JvmStatic
        fun containsNameInList(name: String?, list: List<Permission>): Boolean =
            list.any { stringEquals(name, it.name) }
        
        /** 安全关闭Closeable资源，处理异常抑制 */
        @JvmStatic
        fun closeFinally(
            closeable: Closeable?, 
            cause: Throwable?
        ) {
            when {
                closeable == null -> {}
                // With no pending exception, any failure from close propagates to the caller.
                cause == null -> closeable.close()
                else -> try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    // When the body already failed, a close failure is attached to the original
                    // exception instead of replacing it.
                    cause.addSuppressedCompat(closeException)
                }
            }
        }
        
        @JvmField
        var enabled = true

        /** Set by App.onCreate from the debuggable flag. */
        @JvmStatic
        var isDebugMode: Boolean = false
    }
}
