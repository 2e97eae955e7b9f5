/*
 * Maps a sound file path to an android.resource URI that points at a bundled raw sound. findUri
 * pulls a numeric id out of the path and builds a URI root from the package name of JXApp's
 * context. It returns the URI of the matching raw resource, or null for any id that has no case.
 */
package com.milavan.driving.util;

import android.net.Uri;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;

public class AssetsUri {

    public static Uri findUri(String path){
        Uri uri=null;
        String mUriRoot="android.resource://"+JXApp.getContext().getPackageName()+"/";
        // Drops the first character and the last four, so a path like "/40001.abc" yields "40001".
        // A five-character path leaves an empty string, and Integer.valueOf then throws
        // NumberFormatException, as it does for any non-digit text.
        String p = path.substring(1, path.length() - 4);
        int id = Integer.valueOf(p.substring(0, p.length()));
        // Only the listed ids map to a resource. Any other number falls through, so the method
        // returns null and callers must check the result.
        switch (id){
            case 40001:
                uri=Uri.parse(mUriRoot+R.raw.sound_40001);
                break;
            case 40002:
                uri=Uri.parse(mUriRoot+R.raw.sound_40002);
                break;
            case 40003:
                uri=Uri.parse(mUriRoot+R.raw.sound_40003);
                break;
            case 40004:
                uri=Uri.parse(mUriRoot+R.raw.sound_40004);
                break;
            case 40005:
                uri=Uri.parse(mUriRoot+R.raw.sound_40005);
                break;
            case 40006:
                uri=Uri.parse(mUriRoot+R.raw.sound_40006);
                break;
            case 40007:
                uri=Uri.parse(mUriRoot+R.raw.sound_40007);
                break;
            case 40008:
                uri=Uri.parse(mUriRoot+R.raw.sound_40008);
                break;
            case 40067:
                uri=Uri.parse(mUriRoot+R.raw.sound_40067);
                break;
            case 40068:
                uri=Uri.parse(mUriRoot+R.raw.sound_40068);
                break;
            case 40077:
                uri=Uri.parse(mUriRoot+R.raw.sound_40077);
                break;
            case 40091:
                uri=Uri.parse(mUriRoot+R.raw.sound_40091);
                break;
            case 40125:
                uri=Uri.parse(mUriRoot+R.raw.sound_40125);
                break;
            case 40132:
                uri=Uri.parse(mUriRoot+R.raw.sound_40132);
                break;
            case 40141:
                uri=Uri.parse(mUriRoot+R.raw.sound_40141);
                break;
            case 40152:
                uri=Uri.parse(mUriRoot+R.raw.sound_40152);
                break;
            case 40155:
                uri=Uri.parse(mUriRoot+R.raw.sound_40155);
                break;
            case 40393:
                uri=Uri.parse(mUriRoot+R.raw.sound_40393);
                break;
            case 40401:
                uri=Uri.parse(mUriRoot+R.raw.sound_40401);
                break;
            case 40463:
                uri=Uri.parse(mUriRoot+R.raw.sound_40463);
                break;
            case 40527:
                uri=Uri.parse(mUriRoot+R.raw.sound_40527);
                break;
            case 40556:
                uri=Uri.parse(mUriRoot+R.raw.sound_40556);
                break;
            case 40557:
                uri=Uri.parse(mUriRoot+R.raw.sound_40557);
                break;
        }
        return uri;
    }

}
