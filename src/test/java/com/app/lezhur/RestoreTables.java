package com.app.lezhur;

import static com.app.lezhur.TestLeZhurApp.server;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * A rule that puts the rows of these tables of the shared server stand-in back as they were before
 * the test: rows it added go, rows it took out return.
 */
public class RestoreTables extends ExternalResource {
	private final String[] mTables;
	private final List<List<JSONObject>> mRows = new ArrayList<List<JSONObject>>();

	public RestoreTables(String... tables) {
		mTables = tables;
	}

	@Override
	protected void before() {
		Store store = server().getStore();
		synchronized (store) {
			for (String table : mTables) {
				mRows.add(new ArrayList<JSONObject>(store.list(table)));
			}
		}
	}

	@Override
	protected void after() {
		Store store = server().getStore();
		synchronized (store) {
			for (int i = 0; i < mTables.length; ++i) {
				store.list(mTables[i]).clear();
				store.list(mTables[i]).addAll(mRows.get(i));
			}
		}
	}
}
