package app.sync

import java.util.Locale

/**
 * @return the titlecase version of the character.
 */
fun Char.toTitleCase(): String {
	val upperCaseString = this.toString().toUpperCase(Locale.ROOT)
	// Some characters upper-case to several, e.g. 'ß' gives "SS"; only the first stays capital,
	// giving "Ss".
	if (upperCaseString.length > 1) {
		// U+0149 keeps its whole upper case form
		if (this != '\u0149') {
			// lower case the rest of the string starting at index 1
			return upperCaseString[0] + upperCaseString.substring(1).toLowerCase(Locale.ROOT)
		}
		return upperCaseString
	} else {
		return Character.toTitleCase(this).toString()
	}
}
