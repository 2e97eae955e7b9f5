/*
 * Runs one pinyin4j lookup on a separate thread and discards its result.
 */
package syvinex.bluemobi.com.jx.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

class PinyinThread extends Thread {

	@Override
	public void run() {

    	PinyinHelper.toHanyuPinyinStringArray('A');
	}

}
