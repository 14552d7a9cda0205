/*
 * Holds a category's id, display name and integer image value.
 */
package com.norlevel.hdislamicwallpapers.domain

data class Category(val id: String, val name: String, val image: Int)
