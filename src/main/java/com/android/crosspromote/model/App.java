/*
 * Holds one app's store details. The package name is fixed at construction. Every other field
 * starts at its Java default (null, false or 0) and is filled only through setters, so a field
 * whose page element is missing keeps that default. StartupTask and the Play Store tests read the
 * fields back after processing.
 */
package com.android.crosspromote.model;

/**
 * An app and what its store page tells of it.
 */
public class App {
	private final String packageName;
	private boolean online;
	private String title;
	/**
	 * The setter keeps the caller's array itself rather than a copy, so later writes to that array
	 * show through getIcon.
	 */
	private byte[] icon;
	private String description;
	private String iconUrl;
	private float rating;
	private int priority;
	private String version;

	public App(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public byte[] getIcon() {
		return icon;
	}

	public void setIcon(byte[] icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
