package com.anythink.expressad.video.dynview.cache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftCache<K, V> extends HashMap<K, V> {

	private ReferenceQueue<V> queue;

	private HashMap<K, SoftEntry<K, V>> entries;

	public SoftCache() {
		queue = new ReferenceQueue<V>();
		entries = new HashMap<K, SoftEntry<K, V>>();
	}

	// Drops the entries whose values have been collected
	private void purgeCleared() {
		SoftEntry<K, V> entry;
		do {
			entry = (SoftEntry<K, V>) queue.poll();
			if (entry == null)
				break;
			entries.remove(entry.key);
		} while (true);
	}

	@Override
	public final boolean containsKey(Object key) {
		purgeCleared();
		return entries.containsKey(key);
	}

	@Override
	public final V get(Object key) {
		purgeCleared();
		Reference<V> entry = entries.get(key);
		if (entry == null)
			return null;
		return entry.get();
	}

	@Override
	public final V put(K key, V value) {
		purgeCleared();
		SoftEntry<K, V> entry = new SoftEntry<K, V>(key, value, queue);
		SoftEntry<K, V> oldEntry = entries.put(key, entry);
		if (oldEntry == null)
			return null;
		else
			return oldEntry.get();
	}

	@Override
	public final V remove(Object key) {
		purgeCleared();
		SoftEntry<K, V> oldEntry = entries.remove(key);
		if (oldEntry == null)
			return null;
		else
			return oldEntry.get();
	}

	@Override
	public final int size() {
		purgeCleared();
		return entries.size();
	}

	public final class SoftEntry<K, V> extends SoftReference<V> {

		public K key;

		public SoftEntry(K pKey, V pValue, ReferenceQueue pQueue) {
			super(pValue, pQueue);
			this.key = pKey;
		}

	}

}
