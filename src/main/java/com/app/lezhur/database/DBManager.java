package com.app.lezhur.database;

import com.app.core.app.ManagedApp;
import com.app.ilezhur.R;
import com.app.lezhur.constitem.MzCity;
import com.app.lezhur.domain.Province;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The provinces and cities shipped with the app (raw resource "city"), read once.
 */
public class DBManager {
	private static DBManager sManager = null;
	private final List<Province> mProvinces = new ArrayList<Province>();
	private final List<String[]> mCities = new ArrayList<String[]>();

	public static synchronized DBManager get() {
		if (sManager == null) {
			sManager = new DBManager();
		}
		return sManager;
	}

	private DBManager() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				ManagedApp.get().getResources().openRawResource(R.raw.city), "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				String[] fields = line.split(",");
				if (line.startsWith("P,")) {
					Province province = new Province();
					province.mId = fields[1];
					province.mName = fields[2];
					province.mHasCity = fields[3].equals("1");
					mProvinces.add(province);
				} else if (line.startsWith("C,")) {
					mCities.add(fields);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("The city list cannot be read", e);
		}
	}

	public List<Province> queryProvince() {
		return new ArrayList<Province>(mProvinces);
	}

	/**
	 * The cities of a province, in a list the caller may change.
	 */
	public List<MzCity> queryMzCity(String provinceId) {
		List<MzCity> cities = new ArrayList<MzCity>();
		for (String[] city : mCities) {
			if (city[3].equals(provinceId)) {
				cities.add(new MzCity(city[2], city[1]));
			}
		}
		return cities;
	}

	/**
	 * A city, or a province without cities, by its name with or without its last character
	 * ("杭州" finds "杭州市"); an empty city when none matches.
	 */
	public MzCity queryMzCityByName(String name) {
		if (name != null && name.length() > 0) {
			for (String[] city : mCities) {
				if (sameName(city[2], name)) {
					return new MzCity(city[2], city[1]);
				}
			}
			for (Province province : mProvinces) {
				if (!province.mHasCity && sameName(province.mName, name)) {
					return new MzCity(province.mName, province.mId);
				}
			}
		}
		return new MzCity("", "");
	}

	private static boolean sameName(String full, String name) {
		return full.equals(name) || full.substring(0, full.length() - 1).equals(name);
	}
}
