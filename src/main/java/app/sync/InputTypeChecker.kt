/*
 * Decides whether a TextView holds sensitive input. It checks the view's inputType, whether a
 * password transformation is applied and, for card and email checks, the current text read through
 * ViewTextReader. isSensitiveInput is the entry point and stops at the first check that matches.
 * Any other view type is never sensitive.
 */
package app.sync

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

object InputTypeChecker {

    /**
     * 检查控件是否包含敏感信息
     */
    @JvmStatic
    fun isSensitiveInput(view: View): Boolean {
        return when (view) {
            is TextView -> {
                // One match is enough. Most type checks compare inputType with == and match only
                // that exact value; the person name check masks class and variation.
                isPasswordInput(view) || isCardNumber(view) || isNumberPadInput(view) ||
                        isVisiblePasswordInput(view) || isPhoneInput(view) || isEmailInput(view)
            }

            else -> false
        }
    }

    /**
     * 检查输入是否为信用卡号
     * 使用 Luhn 算法进行验证
     * // 使用 Luhn 算法：
     *     //将卡号的每一位数字从后往前编号，从 1 开始。
     *    从第二位数字开始，将所有偶数位的数字乘以 2。如果结果大于 9，则将两位数相加（例如 14 -> 1 + 4 = 5）。
     *    将所有原始数字和乘以 2 后的数字相加，如果总和是 10 的倍数，则卡号可能是有效的，否则无效。
     */
    fun isCardNumber(view: TextView): Boolean {
        // Whitespace is stripped first, so "4111 1111 1111 1111" counts as 16 digits; only lengths
        // from 12 to 19 go on to the Luhn sum.
        val number = ViewTextReader.readText(view).replace("\\s".toRegex(), "")
        if (number.length < 12 || number.length > 19) return false
        var sum = 0
        var alt = false
        for (i in number.length - 1 downTo 0) {
            val char = number[i]
            // Any non-digit left after stripping, such as a hyphen, rejects the whole text.
            if (!Character.isDigit(char)) return false
            val n = char.digitValue()
            sum += if (alt) {
                val temp = n * 2
                // A doubled digit above 4 gives a two-digit product, and temp % 10 + 1 is the sum
                // of its digits: 8 gives 16, then 6 + 1 = 7.
                if (temp > 9) temp % 10 + 1 else temp
            } else {
                n
            }
            alt = !alt
        }
        return sum % 10 == 0
    }

    /**
     * 检查输入类型是否为密码
     */
    fun isPasswordInput(view: TextView): Boolean {
        // The transformation check also catches fields masked at runtime, whatever their
        // inputType.
        return view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                view.transformationMethod is PasswordTransformationMethod
    }

    /**
     * 检查输入类型是否为人名
     */
    fun isNumberPadInput(view: TextView): Boolean {
        // Masking drops the flag bits, so text class with the person name variation plus a
        // capitalization flag still matches.
        return (view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    }

    /**
     * 检查输入类型是否为邮寄地址
     */
    fun isVisiblePasswordInput(view: TextView): Boolean {
        return view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
    }

    /**
     * 检查输入类型是否为电话号码
     */
    fun isPhoneInput(view: TextView): Boolean {
        return view.inputType == InputType.TYPE_CLASS_PHONE
    }

    /**
     * 检查输入类型是否为电子邮件
     */
    fun isEmailInput(view: TextView): Boolean {
        if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            return true
        }
        val text = ViewTextReader.readText(view)
        return if (text.isNullOrEmpty()) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(text).matches()
        }
    }

}
