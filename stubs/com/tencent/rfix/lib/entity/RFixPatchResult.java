// Stand-in for the patch install result of Tencent's RFix hot-fix SDK, which no registry serves.
package com.tencent.rfix.lib.entity;

public class RFixPatchResult {
}
