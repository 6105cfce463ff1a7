package com.app.core.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Files in a folder, counted by their length. The keys are kept with the files (serialized in an
 * index beside them), so a later run finds the files again under the keys that stored them.
 */
public class FileCache extends Cache<File> {

	public static class CacheKey extends Cache.CacheKey implements Serializable {
		private static final long serialVersionUID = 1L;

		public CacheKey(Object tag) {
			mTag = tag;
		}

		@Override
		public int hashCode() {
			return mTag.hashCode();
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof CacheKey && mTag.equals(((CacheKey) o).mTag);
		}

		public final Object mTag;
	}

	private final File mCacheDir;
	private final File mIndexFile;
	/**
	 * File name to the key stored in it.
	 */
	private final LinkedHashMap<String, CacheKey> mIndex = new LinkedHashMap<String, CacheKey>();

	public FileCache(String cacheName, int slotCapacity, File rootDir) {
		super(cacheName, slotCapacity, null);
		mCacheDir = new File(rootDir, cacheName);
		mIndexFile = new File(mCacheDir, "index");
		Map<String, CacheKey> index = readIndex();
		for (Map.Entry<String, CacheKey> entry : index.entrySet()) {
			File file = new File(mCacheDir, entry.getKey());
			if (file.isFile()) {
				addCacheSlot(entry.getValue(), mFileFactory, file);
			}
		}
		// Once for all the files found, which may have been fewer, or shrunk while adding.
		if (!index.isEmpty()) {
			writeIndex();
		}
	}

	public synchronized CacheSlot<File> aquireNewSlot(CacheKey slotKey) {
		CacheSlot<File> slot = super.aquireNewSlot(slotKey, mFileFactory);
		writeIndex();
		return slot;
	}

	@Override
	protected synchronized CacheSlot<File> addCacheSlot(Cache.CacheKey slotKey, CacheValueFactory<File> factory, Object... newParams) {
		CacheSlot<File> slot = super.addCacheSlot(slotKey, factory, newParams);
		if (slot != null) {
			mIndex.put(slot.mValue.getName(), (CacheKey) slotKey);
		}
		return slot;
	}

	@Override
	protected boolean doRecycleCacheValue(File cacheValue, boolean wantSweep) {
		mIndex.remove(cacheValue.getName());
		writeIndex();
		return cacheValue.delete();
	}

	@Override
	protected int memUsage(File cacheValue) {
		return (int) cacheValue.length();
	}

	@SuppressWarnings("unchecked")
	private Map<String, CacheKey> readIndex() {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(mIndexFile))) {
			return (Map<String, CacheKey>) in.readObject();
		} catch (Exception e) {
			// No index yet (or a broken one): the cache starts empty.
			return new HashMap<String, CacheKey>();
		}
	}

	private void writeIndex() {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mIndexFile))) {
			out.writeObject(mIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes a new empty file; new FileCache(...) passes the files found in the index.
	 */
	private final CacheValueFactory<File> mFileFactory = new CacheValueFactory<File>() {
		@Override
		public File newCacheValue(Object[] newParams) {
			if (newParams.length == 1) {
				return (File) newParams[0];
			}
			try {
				mCacheDir.mkdirs();
				return File.createTempFile("cache", ".dat", mCacheDir);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		public boolean reuseCacheValue(File cacheValue, Object[] newParams) {
			return false;
		}
	};
}
