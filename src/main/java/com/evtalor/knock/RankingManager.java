/*
 * Declares a public class in this package that has no members.
 */
package com.evtalor.knock;

public class RankingManager {

}
