/*
 * Orders strings alphabetically ignoring case; a null first string throws NullPointerException.
 */
package syvinex.bluemobi.com.jx.utils;

import java.util.Comparator;

public class LanguageComparator_EN implements Comparator<String>{

	@Override
	public int compare(String ostr1, String ostr2) {
		return	 ostr1.compareToIgnoreCase(ostr2);
	}

}
