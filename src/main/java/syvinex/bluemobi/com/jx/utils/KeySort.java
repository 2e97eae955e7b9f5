package syvinex.bluemobi.com.jx.utils;

public interface KeySort<K, V> {
	/**
	 * 为 <code>value</code> 生成key
	 */
	K getKey(V value);
}
