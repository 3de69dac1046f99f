// Stand-in for the game's matrix stack: the text-printing renderer here needs no transform.
package com.mojang.blaze3d.vertex;

/**
 * This holds no matrix, unlike the game's class, which pushes, pops and transforms.
 */
public class PoseStack {
}
