package com.app.lezhur.constitem;

import com.app.lezhur.domain.web.LzStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the service types and cities. It starts with the types the app ships and takes the
 * server's lists when they arrive (LeZhurApp asks for them at start-up).
 */
public class ConstItemsManager implements LzStore.FetchConstItemsHandler {
	private static final ConstItemsManager mSingleton = new ConstItemsManager();

	private List<MzType> mMzTypes = Arrays.asList(new MzType("新娘妆", "1"), new MzType("日常妆", "2"),
			new MzType("晚宴妆", "3"), new MzType("摄影妆", "4"), new MzType("生活妆", "5"), new MzType("模特妆", "6"));
	private List<MzCity> mMzCities = new ArrayList<MzCity>();

	public static ConstItemsManager get() {
		return mSingleton;
	}

	public List<MzType> getMzTypes() {
		return mMzTypes;
	}

	public List<MzCity> getMzCities() {
		return mMzCities;
	}

	/**
	 * The name of the type with this id, or "" when none has it.
	 */
	public String findMzTypeName(String typeId) {
		for (MzType type : mMzTypes) {
			if (type.getId().equals(typeId)) {
				return type.getName();
			}
		}
		return "";
	}

	/**
	 * The id of the type with this name, or "" when none has it.
	 */
	public String findMzTypeId(String name) {
		for (MzType type : mMzTypes) {
			if (type.getName().equals(name)) {
				return type.getId();
			}
		}
		return "";
	}

	/**
	 * Takes the server's lists; a reply without types keeps those held (a failed one goes to the error method).
	 */
	@Override
	public void onFetchConstItemsOk(ConstItem[] items) {
		List<MzType> types = new ArrayList<MzType>();
		List<MzCity> cities = new ArrayList<MzCity>();
		for (int i = 0; items != null && i < items.length; ++i) {
			if (items[i] instanceof MzType) {
				types.add((MzType) items[i]);
			} else {
				cities.add((MzCity) items[i]);
			}
		}
		if (!types.isEmpty()) {
			mMzTypes = types;
			mMzCities = cities;
		}
	}

	@Override
	public void onFetchConstItemsError(String message) {
	}
}
