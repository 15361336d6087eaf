/*
 * Carries one search string; same-package classes can also read the package-private field
 * directly.
 */
package com.ixrofen.client.javavo;

public class EvenBusHomeSearch {

	String searchContent;

	public String getSearchContent() {
		return searchContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}

}
