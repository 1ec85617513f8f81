package com.elnetra.stickermaker.freehandcrop;

/**
 * Class for handle selection points.
 */
class SelectionPoint
{
	/**
	 * Same fields and text form as CropPoint, for example "12.0, 34.0".
	 */
	float pointX, pointY;

	public String toString()
	{
		return pointX + ", " + pointY;
	}
}
