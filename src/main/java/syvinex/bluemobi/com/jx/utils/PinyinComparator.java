/*
 * Sorts contacts by first letter, placing every "#" contact after all others. Two "#" contacts
 * compare equal, and the rest compare in plain String order.
 */
package syvinex.bluemobi.com.jx.utils;

import syvinex.bluemobi.com.jx.data.Contact;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Contact> {

	@Override
	public int compare(Contact cta1, Contact cta2) {
		if (cta1.getFirstLetter().equals("#")) {
			return cta2.getFirstLetter().equals("#") ? 0 : 1;
		} else if (cta2.getFirstLetter().equals("#")) {
			return -1;
		} else {
			return cta1.getFirstLetter().compareTo(cta2.getFirstLetter());
		}
	}

}
