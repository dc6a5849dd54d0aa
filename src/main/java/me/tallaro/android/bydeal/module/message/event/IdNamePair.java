/*
 * Holds a long id and a name, both set once in the constructor and only read afterwards.
 */
package me.tallaro.android.bydeal.module.message.event;

/**
 * wrap a pair of <id,name>
 * 
 */
 public class IdNamePair {
	private long id;
	private String name;

	public IdNamePair(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getId() {
		return id;
	}
}
