/*
 * Maps keys to softly referenced values so the garbage collector may reclaim values under memory
 * pressure. Each value sits in a SoftEntry tied to one shared queue, and each accessor except
 * putAll first drains that queue to drop mappings whose values were collected; putAll still purges
 * through each put. Mappings live in the private entries map, not in the inherited HashMap
 * storage.
 */
package com.anythink.expressad.video.dynview.cache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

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
			// The identity check keeps a newer mapping: after put("a", v1) then put("a", v2), a
			// later enqueue of v1's entry finds v2's entry under "a" and removes nothing.
			if (entries.get(entry.key) == entry)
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
		// Can return null for a present key whose value was collected but not yet enqueued, so
		// containsKey may be true while get yields null.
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

	@Override
	public final boolean isEmpty() {
		purgeCleared();
		return entries.isEmpty();
	}

	@Override
	public final void clear() {
		purgeCleared();
		entries.clear();
	}

	@Override
	public final void putAll(Map<? extends K, ? extends V> m) {
		for (Map.Entry<? extends K, ? extends V> e : m.entrySet())
			put(e.getKey(), e.getValue());
	}

	@Override
	public final Set<K> keySet() {
		purgeCleared();
		return entries.keySet();
	}

	@Override
	public final Collection<V> values() {
		purgeCleared();
		ArrayList<V> result = new ArrayList<V>();
		for (SoftEntry<K, V> entry : entries.values()) {
			V value = entry.get();
			if (value != null)
				result.add(value);
		}
		return result;
	}

	public final class SoftEntry<K, V> extends SoftReference<V> {

		public K key;

		public SoftEntry(K pKey, V pValue, ReferenceQueue pQueue) {
			super(pValue, pQueue);
			this.key = pKey;
		}

	}

}
