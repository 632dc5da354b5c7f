// Stand-in for the host's API: a solution the backend opened.
package com.jetbrains.rd.ide.model

class Solution(val name: String = "")
