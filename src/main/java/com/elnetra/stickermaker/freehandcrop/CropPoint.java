package com.elnetra.stickermaker.freehandcrop;

/**
 * class for handle crop points.
 */
class CropPoint
{
    /**
     * View pixel coordinates. The view fills them from truncated touch positions.
     */
    float pointX, pointY;

    public String toString()
    {
        return pointX + ", " + pointY;
    }
}
