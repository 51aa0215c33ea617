-- Rows of the many-valued dynamic lists (DListManyParent), one list per CLASSNAME.
CREATE TABLE IF NOT EXISTS R3DLMany (
    CLASSNAME VARCHAR(255) NOT NULL,
    value VARCHAR(255),
    use BOOLEAN,
    poznamka VARCHAR(4000),
    poradi INTEGER,
    cz VARCHAR(255),
    de VARCHAR(255),
    en VARCHAR(255),
    fr VARCHAR(255)
);
